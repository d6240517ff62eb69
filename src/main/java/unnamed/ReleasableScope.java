package unnamed;

/**
 * Library-internal: something released at the end of its scope.
 */
public interface ReleasableScope {
    /**
     * Called once the scope ends; nothing here guards against repeated calls.
     */
    void release();
}
