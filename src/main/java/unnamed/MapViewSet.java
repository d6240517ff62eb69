/*
 * Extends AbstractSet with bulk removal that depends on kind. With kind 0, removeAll rejects null,
 * swaps an ArrayBackedMap argument for that map's cached key-set view, and then removes through
 * whichever side is cheaper to walk. Other kinds hand removeAll to SetOperations. In both kinds,
 * retainAll rejects null and then uses AbstractSet's behaviour.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class MapViewSet<E> extends AbstractSet<E> {

    public final int kind;

    public MapViewSet(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        switch (kind) {
            case 0: {
                // getClass throws NullPointerException when c is null.
                c.getClass();
                if (c instanceof ArrayBackedMap) {
                    ArrayBackedMap map = (ArrayBackedMap) c;
                    MapKeySet view = map.keySetView;
                    // The key view is created on first use and stored on the map, so later calls
                    // reuse it.
                    if (view == null) {
                        view = new MapKeySet(map);
                        map.keySetView = view;
                    }
                    c = view;
                }
                // When c is a larger Set, this set is walked and c's contains is probed. For
                // example, with 3 elements here and 100 in c, that is 3 lookups instead of 100
                // removals.
                if ((c instanceof Set) && c.size() > size()) {
                    boolean changed = false;
                    Iterator<?> it = iterator();
                    while (it.hasNext()) {
                        if (c.contains(it.next())) {
                            it.remove();
                            changed = true;
                        }
                    }
                    return changed;
                }
                boolean changed = false;
                Iterator<?> it = c.iterator();
                while (it.hasNext()) {
                    // Because of |=, any single successful removal makes the result true.
                    changed |= remove(it.next());
                }
                return changed;
            }
            default: {
                return SetOperations.removeAll(this, c);
            }
        }
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        switch (kind) {
            case 0: {
                c.getClass();
                return super.retainAll(c);
            }
            default: {
                c.getClass();
                return super.retainAll(c);
            }
        }
    }
}
