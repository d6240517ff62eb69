package unnamed;

/**
 * Library-internal: media3's decoder counters, synchronised on while they are read.
 */
public class StatsCounter {
}
