package unnamed;

import java.io.IOException;

/** Hands a request's network failure to its reply listener (posted to the main thread). */
public final class ErrorNotifyRunnable implements Runnable {
    public final ReplyListener listener;
    public final IOException exception;
    public final int kind;

    public ErrorNotifyRunnable(ReplyListener listener, IOException exception, int kind) {
        this.listener = listener;
        this.exception = exception;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Passes only the message, which getMessage may return as null.
        listener.onError(exception.getMessage());
    }
}
