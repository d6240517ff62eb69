package unnamed;

/** Library-internal: work deferred until it is run. */
public interface DeferredRunnable {
    /**
     * Does the deferred work at the point it is run.
     */
    void run();
}
