package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Library-internal (Glide): the requests a load delivers to, each with its executor. */
public final class ResourceCallbacks {
    /**
     * A raw list in insertion order; duplicates are not prevented.
     */
    public final List entries = new ArrayList();
}
