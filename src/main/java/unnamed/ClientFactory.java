package unnamed;

/** Library-internal: what a client is built from: four executors, two listeners and a request. */
public final class ClientFactory {
    /**
     * Every field is an untyped, mutable Object, and nothing here checks one before use.
     */
    public Object primaryExecutor;
    public Object secondaryExecutor;
    public Object backgroundExecutor;
    public Object auxiliaryExecutor;
    public Object primaryListener;
    public Object secondaryListener;
    public Object request;
}
