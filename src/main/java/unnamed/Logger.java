package unnamed;

import androidx.media3.common.util.Log;

/** The media library's log calls, by level. */
public final class Logger {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
