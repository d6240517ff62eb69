package unnamed;

/** Library-internal (Glide): a failure thrown by a request's callback. */
public final class CallbackException extends RuntimeException {
    public CallbackException(Throwable cause) {
        // The cause is kept, so the callback's own stack trace survives.
        super("Unexpected exception thrown by non-Glide code", cause);
    }
}
