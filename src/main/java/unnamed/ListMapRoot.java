package unnamed;

/** Library-internal (Guava): the same map-based multimap, from a second copy of the library. */
public class ListMapRoot extends MapRoot {
}
