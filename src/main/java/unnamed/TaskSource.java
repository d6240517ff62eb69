package unnamed;

/** Library-internal (play services tasks): the source of a task (TaskCompletionSource). */
public class TaskSource {
    /**
     * Each source has one task, created with it and never replaced.
     */
    public final PendingTask task = new PendingTask();
}
