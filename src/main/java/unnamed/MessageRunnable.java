package unnamed;

/**
 * Hands the server's message of a sign-in request (send code) to its listener on the main thread:
 * kind 0 after a reply with success true, kind 1 after success false. Only the failure is handled
 * so far; what success shows belongs to the sign-in job (issue 5).
 */
public final class MessageRunnable implements Runnable {
    public final ErrorCallback callback;
    public final String message;
    public final int kind;

    public MessageRunnable(ErrorCallback callback, String message, int kind) {
        this.callback = callback;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            callback.onError(message);
        }
    }
}
