package unnamed;

import androidx.media3.common.util.Assertions;

/**
 * Library-internal: media3's state check; throws when its condition is false.
 */
public final class StateChecks {
    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }

    /** Throws IllegalStateException with message when expression is false. */
    public static void check(String message, boolean expression) {
        Assertions.checkState(expression, message);
    }
}
