package unnamed;

/** Library-internal: a client's four executors, two listeners and request. */
public final class ClientHolder {
    public final TaskExecutor primaryExecutor;
    public final TaskExecutor secondaryExecutor;
    public final TaskExecutor backgroundExecutor;
    public final TaskExecutor auxiliaryExecutor;
    public final JobListener primaryListener;
    public final JobListener secondaryListener;
    public final Object request;

    /**
     * Stores each argument as given, with no null checks. The request stays untyped.
     */
    public ClientHolder(TaskExecutor primaryExecutor, TaskExecutor secondaryExecutor, TaskExecutor backgroundExecutor,
            TaskExecutor auxiliaryExecutor, JobListener primaryListener, JobListener secondaryListener, Object request) {
        this.primaryExecutor = primaryExecutor;
        this.secondaryExecutor = secondaryExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.auxiliaryExecutor = auxiliaryExecutor;
        this.primaryListener = primaryListener;
        this.secondaryListener = secondaryListener;
        this.request = request;
    }

    // Library role (a client sent over a connection): the registry of the keys it is registered
    // under, the callback sent, and whether it was released.
    public final ClientRegistry registry = new ClientRegistry();
    public Object callback;
    public boolean released;

    /**
     * This only sets the flag. It neither removes keys from the registry nor clears the callback.
     */
    public void release() {
        released = true;
    }
}
