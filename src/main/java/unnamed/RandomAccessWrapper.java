/*
 * Marks a wrapped multimap list as allowing fast indexed access, so code that tests for
 * RandomAccess can use indexed loops; both constructors pass their arguments straight to
 * WrappedCollection.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

/** Library-internal (Guava): a multimap's wrapped list with random access (RandomAccessWrappedList). */
public final class RandomAccessWrapper extends WrappedCollection implements RandomAccess {
    public RandomAccessWrapper(MapRoot owner, Object key, List delegate, WrappedCollection parent) {
        super(owner, key, delegate, parent);
    }

    public RandomAccessWrapper(ListMapRoot owner, Object key, List delegate, WrappedCollection parent) {
        super(owner, key, delegate, parent);
    }
}
