package unnamed;

/** Precondition checks. */
public final class Checks {
    /**
     * Arguments come as message, then state; the message is used only on failure.
     */
    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Always throws IllegalArgumentException with no message; it never returns normally.
     */
    public static void fail() {
        throw new IllegalArgumentException();
    }

    /** Fails with an IllegalStateException. */
    public static void illegalState() {
        throw new IllegalStateException();
    }

    /** Fails with a NullPointerException carrying the message when the value is null. */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
