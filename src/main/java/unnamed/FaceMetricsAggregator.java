package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * Library-internal (ML Kit): collects a detector's timings per event (each a Multimap of face to
 * times) for its logs, under its label.
 */
public class FaceMetricsAggregator {
    public final HashMap eventData = new HashMap();
    public String label;

    public String getLabel() {
        return label;
    }

    /** The value at the given percentile (0 to 100) of sorted, a non-empty sorted list of Longs. */
    public static long percentile(List sorted, double percent) {
        // For 10 values at 90 percent, ceil(9) - 1 = 8, the ninth value. At 0 percent the index -1
        // is clamped to 0. An empty list throws.
        int index = (int) Math.ceil(sorted.size() * percent / 100.0d) - 1;
        return (Long) sorted.get(Math.max(0, index));
    }
}
