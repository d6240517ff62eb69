package unnamed;

import android.util.Log;

/** Small static helpers for reporting. */
public final class FailureReporter {
    public static void report(String message) {
        // This uses the same tag and level as log, so both sets of messages appear together.
        Log.w("FailureReporter", message);
    }

    /** Logs the message. */
    public static void log(String message) {
        Log.w("FailureReporter", message);
    }

    /** Fails with an IllegalStateException carrying the message. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Fails with an IllegalStateException carrying the message. */
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** Fails because a collection changed under a view of it. */
    public static void reportConcurrentModification() {
        // This always throws, with no message.
        throw new java.util.ConcurrentModificationException();
    }
}
