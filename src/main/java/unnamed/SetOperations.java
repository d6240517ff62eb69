package unnamed;

import java.util.Collection;
import java.util.Set;

/** Library-internal (Guava): set helpers (Sets.removeAllImpl). */
public final class SetOperations {
    /** Removes every element of c from set; true when the set changed. */
    public static boolean removeAll(Set set, Collection c) {
        boolean changed = false;
        for (Object o : c) {
            // The |= keeps the result true once any removal succeeds. Duplicates in c simply
            // remove nothing the second time.
            changed |= set.remove(o);
        }
        return changed;
    }
}
