package unnamed;

/** Library-internal: a future told to a callback when it completes, and that can be cancelled. */
public class Task {
    public Callback callback;
    public volatile boolean cancelled;

    public boolean cancel(boolean mayInterruptIfRunning) {
        // This only sets the flag, which is volatile so other threads see it; it always reports
        // success.
        cancelled = true;
        return true;
    }
}
