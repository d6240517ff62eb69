package unnamed;

/** Library-internal: pending output, flushed under its own lock. */
public final class Flusher {
    public boolean pending;

    /**
     * This locks on the instance, so callers that synchronize on it see pending cleared.
     */
    public synchronized void flush() {
        pending = false;
    }
}
