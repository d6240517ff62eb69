package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Library-internal (Guava): a map-based multimap (AbstractMapBasedMultimap): the collection
 * stored under each key, and the count of all elements.
 */
public class MapRoot implements Serializable {
    public Map map = new HashMap();
    /**
     * The count of all elements under all keys, not the number of keys.
     */
    public int size;
}
