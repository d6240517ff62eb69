package unnamed;

/**
 * The reply of a request to the school server (ReplyListener) whose body and failure
 * message arrive as success and error.
 */
public interface SafeCallback extends ReplyListener {
    void success(String response);

    void error(String message);

    /**
     * These defaults forward the ReplyListener calls, so implementers write only success and
     * error.
     */
    @Override
    default void onSuccess(String response) {
        success(response);
    }

    @Override
    default void onError(String message) {
        error(message);
    }
}
