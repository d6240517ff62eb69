package unnamed;

/**
 * Library-internal (ML Kit): logs an event of a detector; the logging backend is not part of this
 * build, so the event is handed over to nothing.
 */
public final class LogTask implements Runnable {
    public final FaceMetricsAggregator aggregator;
    public final LogEventBuilder event;
    public final DetectorEvent type;
    public final String label;
    public final int kind;

    public LogTask(FaceMetricsAggregator aggregator, LogEventBuilder event, DetectorEvent type, String label, int kind) {
        this.aggregator = aggregator;
        this.event = event;
        this.type = type;
        this.label = label;
        this.kind = kind;
    }

    /**
     * Does nothing: no field is read, so running the task logs no event.
     */
    @Override
    public void run() {
    }
}
