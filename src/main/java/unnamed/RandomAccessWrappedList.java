package unnamed;

import java.util.List;
import java.util.RandomAccess;

/** Library-internal (Guava): a WrappedList over a list with random access. */
public final class RandomAccessWrappedList extends WrappedList implements RandomAccess {
    /**
     * Only adds RandomAccess; use it when delegate has fast indexing.
     */
    public RandomAccessWrappedList(Multimap multimap, Object key, List delegate, Object parent) {
        super(multimap, key, delegate, parent);
    }
}
