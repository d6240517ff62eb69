/*
 * Walks positions from 0 up to the source's current size, handing each one to the subclass's
 * itemAt. next() throws NoSuchElementException once index reaches size.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Library-internal (Guava): walks a compact map's slots by index (CompactHashMap.Itr). */
public abstract class IndexedIterator implements Iterator {
    public final ItemSource source;
    /**
     * The next position to read; it starts at 0 and only next() advances it.
     */
    public int index;

    public IndexedIterator(ItemSource source) {
        this.source = source;
    }

    public abstract Object itemAt(int position);

    @Override
    public boolean hasNext() {
        return index < source.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return itemAt(index++);
    }
}
