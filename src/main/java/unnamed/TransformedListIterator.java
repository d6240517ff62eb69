/*
 * Wraps a list iterator so that each element read through next or previous is passed through the
 * owning TransformedList's function, while positions and removal go straight to the backing
 * iterator.
 */
package unnamed;

import java.util.ListIterator;

/**
 * Library-internal (Guava): a list iterator giving each element of the backing iterator
 * transformed (TransformedListIterator); kind 0: by a TransformedList's function.
 */
public final class TransformedListIterator implements ListIterator {
    public final Object owner;
    public final ListIterator backing;
    public final int kind;

    public TransformedListIterator(Object owner, ListIterator backing, int kind) {
        this.owner = owner;
        this.backing = backing;
        this.kind = kind;
    }

    /**
     * The function is applied again on every read, so stepping back and forth over one element
     * calls it each time; kind is not consulted.
     */
    public Object transform(Object from) {
        return ((TransformedList) owner).function.apply(from);
    }

    @Override
    public boolean hasNext() {
        return backing.hasNext();
    }

    @Override
    public Object next() {
        return transform(backing.next());
    }

    @Override
    public boolean hasPrevious() {
        return backing.hasPrevious();
    }

    @Override
    public Object previous() {
        return transform(backing.previous());
    }

    @Override
    public int nextIndex() {
        // Each element maps to exactly one result, so the indices match those of the backing list.
        return backing.nextIndex();
    }

    @Override
    public int previousIndex() {
        return backing.previousIndex();
    }

    @Override
    public void remove() {
        backing.remove();
    }

    /**
     * Replacing or inserting throws, so the view can only lose elements, through remove.
     */
    @Override
    public void set(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object o) {
        throw new UnsupportedOperationException();
    }
}
