package unnamed;

/** Library-internal: failures of task execution. */
public final class ExecutionErrors {
    /** A task was started while another thread was running the same runner. */
    public static void reentrantExecution() {
        // This always throws, so no caller ever continues past it.
        throw new IllegalStateException("The task runner is already running on another thread.");
    }
}
