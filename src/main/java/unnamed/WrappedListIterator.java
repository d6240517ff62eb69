/*
 * Adds the ListIterator operations to a multimap's per-key list. Each operation goes through
 * listDelegate, which first calls validate, so a replaced backing collection raises
 * ConcurrentModificationException before the list's own iterator is used. add also raises the root
 * map's shared size count, mirroring the decrement in remove. When the list was empty before the
 * add, it calls storeDelegate or storeRootDelegate, as mode selects.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

/** Library-internal (Guava): list iterator of a multimap's wrapped list (WrappedListIterator). */
public final class WrappedListIterator extends WrappedIterator implements ListIterator {
    public WrappedListIterator(WrappedCollection owner) {
        super(owner, ((List) owner.delegate).listIterator());
    }

    public WrappedListIterator(WrappedCollection owner, int index) {
        super(owner, ((List) owner.delegate).listIterator(index));
    }

    public ListIterator listDelegate() {
        validate();
        return (ListIterator) delegate;
    }

    @Override
    public boolean hasPrevious() {
        return listDelegate().hasPrevious();
    }

    @Override
    public Object previous() {
        return listDelegate().previous();
    }

    @Override
    public int nextIndex() {
        return listDelegate().nextIndex();
    }

    @Override
    public int previousIndex() {
        return listDelegate().previousIndex();
    }

    @Override
    public void set(Object value) {
        listDelegate().set(value);
    }

    @Override
    public void add(Object value) {
        // Emptiness must be read before the add, because afterwards the collection is never empty;
        // only the change from empty to non-empty needs the delegate stored.
        boolean wasEmpty = owner.isEmpty();
        listDelegate().add(value);
        ((MapRoot) owner.root).size++;
        if (wasEmpty) {
            if (owner.mode == 0) {
                owner.storeDelegate();
            } else {
                owner.storeRootDelegate();
            }
        }
    }
}
