package unnamed;

/**
 * Library-internal: a task that can be cancelled.
 */
public interface CancellableTask {
    /**
     * mayInterruptIfRunning lets the caller interrupt work already under way.
     */
    boolean cancel(boolean mayInterruptIfRunning);
}
