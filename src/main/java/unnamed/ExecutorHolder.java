package unnamed;

/** Library-internal: the shared executor holder. */
public final class ExecutorHolder {
    /**
     * This is the only instance; the class holds no state of its own.
     */
    public static final ExecutorHolder INSTANCE = new ExecutorHolder();
}
