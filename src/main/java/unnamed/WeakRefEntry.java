package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Set;

/** Library-internal (ML Kit): a weak reference kept in a set until it is cleared. */
public class WeakRefEntry extends WeakReference {
    public final Set references;

    public WeakRefEntry(Object referent, ReferenceQueue queue, Set references) {
        super(referent, queue);
        this.references = references;
    }
}
