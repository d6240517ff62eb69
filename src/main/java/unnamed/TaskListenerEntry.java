package unnamed;

/** Library-internal (play services tasks): a listener of a task, with the lock it is told under. */
public class TaskListenerEntry {
    /**
     * The lock is final, and the listener is told while holding it.
     */
    public final Object lock = new Object();
    public Object listener;
}
