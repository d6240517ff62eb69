package unnamed;

import android.os.Handler;

import androidx.media3.common.util.Util;

/** The media library's helpers for times, keys and sorted arrays. */
public final class Formatter {
    public static final String DEFAULT_TEXT = "";
    /** The label text read at class set-up by the WebVTT parser (empty). */
    public static final String label = "";

    /**
     * The value as text in radix 36, for short keys; for example, 35 becomes "z".
     */
    public static String toKeyString(int value) {
        return Util.intToStringMaxRadix(value);
    }

    /**
     * The handler runs on the calling thread's looper, so call this from a thread that has one.
     */
    public static Handler createHandler(Handler.Callback callback) {
        return Util.createHandlerForCurrentLooper(callback);
    }

    /**
     * Unset and end-of-source markers pass through unchanged; any other value is multiplied by
     * 1000.
     */
    public static long msToUs(long timeMs) {
        return Util.msToUs(timeMs);
    }

    public static long toMillis(long timeUs) {
        return Util.usToMs(timeUs);
    }

    /** The index of the last element at or below value (inclusive) or below it, kept in bounds. */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        // The final true clamps a value below every element to index 0 instead of -1.
        return Util.binarySearchFloor(array, value, inclusive, true);
    }
}
