package unnamed;

/**
 * Library-internal: the executor CameraX runs short completion steps on (CameraXExecutors
 * .directExecutor()).
 */
public final class ExecutorProvider {
    public static DirectExecutor get() {
        // Every call returns the same shared instance; nothing is created per call.
        return DirectExecutor.INSTANCE;
    }
}
