package unnamed;

/**
 * The reply of a request to the school server (ReplyListener) whose body and failure
 * message arrive as onResponse and onLoadError.
 */
public interface ResultSink extends ReplyListener {
    void onResponse(String response);

    void onLoadError(String message);

    /**
     * These defaults forward the ReplyListener calls, so implementers write only onResponse and
     * onLoadError.
     */
    @Override
    default void onSuccess(String response) {
        onResponse(response);
    }

    @Override
    default void onError(String message) {
        onLoadError(message);
    }
}
