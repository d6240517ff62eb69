package unnamed;

import android.util.Log;

/**
 * Library-internal: CameraX's debug log.
 */
public final class LogHelper {
    public static void debug(String tag, String message) {
        // Debug level; tag and message are passed on unchanged.
        Log.d(tag, message);
    }
}
