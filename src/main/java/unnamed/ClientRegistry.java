package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Library-internal: the keys clients are registered under. */
public class ClientRegistry {
    /**
     * This is a HashSet, so equal keys collapse into one, and nothing here synchronizes access.
     */
    public final Set keys = new HashSet();
}
