package unnamed;

/** Library-internal (Guava): a multimap (ListMultimap): its map of lists, and its key set once made. */
public class Multimap {
    public final Map2 map = new Map2();
    public KeySetView keySet;
}
