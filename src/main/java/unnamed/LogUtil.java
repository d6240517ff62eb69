/*
 * Forwards the tag and warning message unchanged to media3's Log.w.
 */
package unnamed;

import androidx.media3.common.util.Log;

/**
 * Library-internal: media3's warning log.
 */
public final class LogUtil {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
