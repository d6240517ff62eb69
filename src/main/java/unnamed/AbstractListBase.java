package unnamed;

import java.util.Iterator;

/** Library-internal (Guava): an iterator that cannot remove (UnmodifiableIterator); the kind says which. */
public abstract class AbstractListBase implements Iterator {
    public final int kind;

    public AbstractListBase(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
