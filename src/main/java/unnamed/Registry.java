package unnamed;

import java.util.concurrent.Executor;

/**
 * Library-internal (play services tasks): a completion listener entry: its lock, the listener
 * told of a completed task, and the executor it is told on.
 */
public class Registry {
    public final Object lock = new Object();
    public Object listener;
    public Executor executor;

    /** Tells the listener of the completed task on the executor. */
    public void dispatch(Feature feature) {
        // A new runnable on each call; a null executor throws NullPointerException before anything
        // runs.
        executor.execute(new DispatchRunnable(feature, this, 10));
    }
}
