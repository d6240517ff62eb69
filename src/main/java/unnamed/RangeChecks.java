package unnamed;

import androidx.media3.common.util.Assertions;

/** The media library's argument and state checks; each throws when its condition is false. */
public final class RangeChecks {
    public static void checkArgument(boolean expression) {
        Assertions.checkArgument(expression);
    }

    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }

    /** Throws IllegalArgumentException with message when expression is false. */
    public static void check(String message, boolean expression) {
        Assertions.checkArgument(expression, message);
    }
}
