package unnamed;

/**
 * Library-internal: media3's DefaultAnalyticsCollector: the event time of a media period, sending
 * an event with its id, and the media period queue tracker.
 */
public abstract class AnalyticsDispatcher {
    public PeriodTracker periodTracker;

    /**
     * Takes the id of the period an event belongs to; the result is what send expects as
     * eventTime.
     */
    public abstract Object eventTimeFor(RequestKey mediaPeriodId);

    public abstract void send(Object eventTime, int eventId, Object event);

    /** The media period queue tracker: the period being read. */
    public static class PeriodTracker {
        public Object readingPeriod;
    }
}
