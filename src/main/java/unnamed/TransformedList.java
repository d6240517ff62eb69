/*
 * List view that applies a function to each backing element when it is read. Size and emptiness
 * come from the backing list, and removals go through to it.
 */
package unnamed;

import com.google.common.base.Function;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class TransformedList extends AbstractList implements RandomAccess, Serializable {
    public final List source;
    public final Function function;

    public TransformedList(List sourceList, Function func) {
        // Throws here on a null backing list; the function is not checked.
        sourceList.getClass();
        this.source = sourceList;
        this.function = func;
    }

    @Override
    public Object get(int index) {
        // The function runs on every get, so results are not cached.
        return this.function.apply(this.source.get(index));
    }

    @Override
    public boolean isEmpty() {
        return this.source.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return this.listIterator();
    }

    @Override
    public ListIterator listIterator(int index) {
        // Starts at the same index in the backing list's iterator.
        return new TransformedListIterator(this, this.source.listIterator(index), 0);
    }

    @Override
    public Object remove(int i) {
        // Removes from the backing list and returns the removed element after applying the
        // function.
        return this.function.apply(this.source.remove(i));
    }

    @Override
    public void removeRange(int i, int i2) {
        // Clears the range through a subList view, so the backing list removes it in one call.
        this.source.subList(i, i2).clear();
    }

    @Override
    public int size() {
        return this.source.size();
    }
}
