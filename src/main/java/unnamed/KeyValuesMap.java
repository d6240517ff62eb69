package unnamed;

import java.util.HashMap;

/** Library-internal (Guava): the map behind a Multimap, from a key to the list of its values. */
public class KeyValuesMap extends HashMap {
}
