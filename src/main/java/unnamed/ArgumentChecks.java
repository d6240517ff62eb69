package unnamed;

import androidx.media3.common.util.Assertions;

/** Argument checks; each throws IllegalArgumentException when its condition is false. */
public final class ArgumentChecks {
    public static void checkArgument(boolean expression) {
        Assertions.checkArgument(expression);
    }

    /** Returns the reference; a null one fails with a NullPointerException. */
    public static <T> T notNull(T reference) {
        return Assertions.checkNotNull(reference);
    }
}
