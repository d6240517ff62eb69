package unnamed;

/** Library-internal: work scheduled through an executor holder. */
public final class ScheduledHolder {
    public final ExecutorHolder executor;

    public ScheduledHolder(ExecutorHolder executor) {
        // The executor holder is fixed for the life of this instance.
        this.executor = executor;
    }
}
