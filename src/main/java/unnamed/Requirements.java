package unnamed;

/** Library-internal (Kotlin require): a failed requirement. */
public final class Requirements {
    /**
     * Always throws and never returns, so code after a call is unreachable.
     */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
