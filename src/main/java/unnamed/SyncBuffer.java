package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Library-internal (Firebase components): a set filled lazily (LazySet): the providers waiting
 * until the set exists, then the set their values go into.
 */
public class SyncBuffer {
    public final Set pending = new HashSet();
    /**
     * target is null until the set exists; until then, entries collect in pending.
     */
    public Set target;
}
