package unnamed;

/**
 * Library-internal: a serial task queue that starts its next task when one ends.
 */
public interface TaskQueue {
    /**
     * Call this when a task ends so the next one starts; tasks run one at a time.
     */
    void scheduleNext();
}
