package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

/**
 * Library-internal (Guava): iterator of a multimap's wrapped collection (WrappedIterator); it
 * fails once the view's collection was replaced, and a removal updates the multimap's count.
 */
public class WrappedIterator implements Iterator {
    public final WrappedCollection owner;
    public final Collection original;
    public final Iterator delegate;

    public WrappedIterator(WrappedCollection owner) {
        this(owner, owner.delegate.iterator());
    }

    /** The same for a view of the library's second copy; the marker only picks this overload. */
    public WrappedIterator(WrappedCollection owner, byte marker) {
        this(owner, owner.delegate.iterator());
    }

    public WrappedIterator(WrappedCollection owner, Iterator delegate) {
        this.owner = owner;
        this.original = owner.delegate;
        this.delegate = delegate;
    }

    public void validate() {
        if (owner.mode == 0) {
            owner.refreshDelegate();
        } else {
            owner.refreshRootDelegate();
        }
        if (owner.delegate != original) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public boolean hasNext() {
        validate();
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        validate();
        return delegate.next();
    }

    @Override
    public void remove() {
        delegate.remove();
        ((MapRoot) owner.root).size--;
        if (owner.mode == 0) {
            owner.removeDelegateIfEmpty();
        } else {
            owner.removeRootDelegateIfEmpty();
        }
    }
}
