/*
 * Shows a multiset's elements as a set. Membership asks the backing collection. Iteration and size
 * use a fresh LinkedHashSet copy, which keeps each element once, in first-seen order.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

/** Library-internal (Guava): the distinct elements of a multiset (Multiset.elementSet()). */
public final class MapKeySet extends AbstractSet {
    public final ArrayBackedMap map;

    public MapKeySet(ArrayBackedMap map) {
        this.map = map;
    }

    @Override
    public boolean contains(Object o) {
        return map.contains(o);
    }

    @Override
    public Iterator iterator() {
        // Removing through this iterator changes only the copy, not the multiset.
        return new LinkedHashSet(map).iterator();
    }

    @Override
    public int size() {
        return new LinkedHashSet(map).size();
    }
}
