package unnamed;

/** Library-internal (Guava): a multimap (ListMultimap): its map of lists, and its key set once made. */
public class Multimap {
    public final KeyValuesMap map = new KeyValuesMap();
    /**
     * Null until the key set view is first made.
     */
    public KeySetView keySet;
}
