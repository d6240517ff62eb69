package unnamed;

import java.util.AbstractList;
import java.util.List;

/** Library-internal (Guava): the values of one key of a Multimap, a view of its list (WrappedList). */
public class WrappedList extends AbstractList {
    public final Multimap multimap;
    public final Object key;
    public final List delegate;
    public final Object parent;

    public WrappedList(Multimap multimap, Object key, List delegate, Object parent) {
        this.multimap = multimap;
        this.key = key;
        this.delegate = delegate;
        this.parent = parent;
    }

    @Override
    public Object get(int index) {
        return delegate.get(index);
    }

    @Override
    public int size() {
        return delegate.size();
    }
}
