package unnamed;

/**
 * One playback session a RequestTracker follows: its id, its window, the window sequence number (-1
 * until known) and, for an ad, the key of the ad period.
 */
public final class TrackedEntry {
    public final RequestTracker tracker;
    public final String id;
    public final int windowIndex;
    public final RequestKey requestKey;
    public long sequenceNumber;
    public boolean created;
    public boolean active;

    public TrackedEntry(RequestTracker tracker, String id, int windowIndex, RequestKey key) {
        this.tracker = tracker;
        this.id = id;
        this.windowIndex = windowIndex;
        this.sequenceNumber = key == null ? -1L : key.sequenceNumber;
        this.requestKey = key != null && key.isGrouped() ? key : null;
    }
}
