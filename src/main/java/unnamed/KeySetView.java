package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/** Library-internal (Guava): the keys of a Multimap, a view of its map's keys. */
public final class KeySetView extends AbstractSet {
    public final Multimap multimap;
    public final KeyValuesMap map;

    public KeySetView(Multimap multimap, KeyValuesMap map) {
        this.multimap = multimap;
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        // A live view: iteration and size read the backing map on every call, so they follow later
        // changes.
        return map.keySet().iterator();
    }

    @Override
    public int size() {
        return map.size();
    }
}
