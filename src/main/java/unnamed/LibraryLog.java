/*
 * Writes each message under the tag LibraryLog; error uses error level, while warn and log both
 * use warning level.
 */
package unnamed;

import android.util.Log;

/** Library-internal logging. */
public final class LibraryLog {
    public static void error(String message) {
        Log.e("LibraryLog", message);
    }

    public static void warn(String message) {
        Log.w("LibraryLog", message);
    }

    public static void log(String message) {
        Log.w("LibraryLog", message);
    }
}
