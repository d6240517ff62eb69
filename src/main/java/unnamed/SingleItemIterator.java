/*
 * Yields its element exactly once. hasNext turns false after the first next, and any later next
 * throws, even when the element is null.
 */
package unnamed;

import java.util.NoSuchElementException;

/** Library-internal (Guava): gives one element once (Iterators.singletonIterator). */
public final class SingleItemIterator extends AbstractListBase {
    public final Object element;
    public boolean done;

    public SingleItemIterator(Object element) {
        super(1);
        this.element = element;
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    @Override
    public Object next() {
        if (done) {
            throw new NoSuchElementException();
        }
        // Set before returning, so that a second call throws.
        done = true;
        return element;
    }
}
