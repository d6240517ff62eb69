/*
 * Forwards each tag and message unchanged to media3's Log at warning or error level.
 */
package unnamed;

import androidx.media3.common.util.Log;

/** The media library's log calls, by level. */
public final class Logger {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Also passes the throwable, so its stack trace is logged with the message.
     */
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
