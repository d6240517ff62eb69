package unnamed;

/**
 * Named in both app and library code; here only the library's static thrower fail (protobuf-lite
 * parse errors).
 */
public interface ParseFailures {
    /**
     * Never returns normally; always throws IllegalStateException with the message.
     */
    static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
