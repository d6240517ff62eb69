package unnamed;

import java.util.List;

/**
 * Library-internal: media3's DefaultAnalyticsCollector: its listeners, the player it watches, and
 * its media period queue tracker.
 */
public class AnalyticsCollector {
    /**
     * Raw List, so the element type is not checked here.
     */
    public List listeners;
    public PlaybackControl player;
    public MutableRecord periodTracker;
}
