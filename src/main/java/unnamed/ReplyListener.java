package unnamed;

/**
 * The reply of a request to the school server: the body of a successful reply, or the message of
 * a failed one. ApiRequest delivers both on the main thread.
 */
public interface ReplyListener {
    /**
     * response is the body as text; parsing it is the listener's job.
     */
    void onSuccess(String response);

    void onError(String message);
}
