package unnamed;

/**
 * Library-internal: passes a player's media period queue to its analytics collector.
 */
public class AnalyticsBridge {
    /**
     * Mutable and null until assigned; nothing here checks it.
     */
    public AnalyticsCollector collector;
}
