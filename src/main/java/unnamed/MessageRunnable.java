package unnamed;

/**
 * Hands the server's message of a sign-in request (send code) to its listener on the main thread:
 * kind 0 after a reply with success true, kind 1 after success false.
 */
public final class MessageRunnable implements Runnable {
    public final ErrorReporter callback;
    public final String message;
    public final int kind;

    public MessageRunnable(ErrorReporter callback, String message, int kind) {
        this.callback = callback;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 is taken as a failure and goes to onError.
        if (kind == 0) {
            callback.onCodeSent(message);
        } else {
            callback.onError(message);
        }
    }
}
