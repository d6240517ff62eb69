package unnamed;

/**
 * Library-internal: media3's SlidingPercentile: its samples and its position and totals.
 */
public class SampleWindow {
    /**
     * Typed as Object, so each use casts it to the sample list.
     */
    public Object samples;
    public int index;
    public int count;
    public int total;
}
