package unnamed;

/** Library-internal (CameraX future callback): told of a completion without a value, or of a failure. */
public interface CompletionCallback {
    void onVoidResult(Object result);

    /**
     * Called on failure instead of onVoidResult, with the cause.
     */
    void closeOnError(Throwable error);
}
