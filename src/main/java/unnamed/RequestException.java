package unnamed;

/** Library-internal: a request could not be answered. */
public class RequestException extends Exception {
    public RequestException(String message) {
        // Carries only the message; no cause is attached.
        super(message);
    }
}
