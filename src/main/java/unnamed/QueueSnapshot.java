package unnamed;

/**
 * Library-internal: a player's media period queue, as a list of periods.
 */
public interface QueueSnapshot {
    /**
     * Current periods; callers check isEmpty before reading any.
     */
    PeriodList periods();
}
