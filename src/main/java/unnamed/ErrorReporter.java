package unnamed;

/** The listener of the sign-in's send-code request: the code was sent, or the server refused or the request failed. */
public interface ErrorReporter {
    void onCodeSent(String message);

    /**
     * Covers both a refusal from the server and a failed request.
     */
    void onError(String message);
}
