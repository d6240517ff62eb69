/*
 * Walks an ImmutableList in both directions with one cursor index, reading through get(), and
 * rejects add and set. The size is captured once, so the list must not change length during
 * iteration.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.ListIterator;

public final class IndexedListIterator extends AbstractListBase implements ListIterator {
    public final int size;
    /**
     * Sits between elements: next returns the element at the cursor and then advances, while
     * previous steps back first. Example: at cursor 2, next returns element 2 and leaves 3;
     * previous then returns element 2 again.
     */
    public int cursor;
    public final ImmutableList list;

    public IndexedListIterator(ImmutableList list, int i) {
        super(2);
        final int size = list.size();
        // Accepts 0 through size inclusive, so an iterator can start past the last element;
        // anything else throws IndexOutOfBoundsException.
        Preconditions.checkPositionIndex(i, size);
        this.size = size;
        this.cursor = i;
        this.list = list;
    }

    public final Object getElement(int i) {
        return this.list.get(i);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.cursor;
            Object element = getElement(i);
            this.cursor = i + 1;
            return element;
        }
        // The null return follows only if the error helper returns normally.
        ErrorHandler.noSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.cursor - 1;
            this.cursor = i;
            return getElement(i);
        }
        ErrorHandler.noSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        // Returns -1 at the start of the list.
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
