package unnamed;

import java.util.AbstractCollection;

/** Library-internal (Guava): a multiset, with its set of distinct elements made on first use. */
public abstract class ArrayBackedMap extends AbstractCollection {
    /**
     * Null until first use, then reused.
     */
    public MapKeySet keySetView;
}
