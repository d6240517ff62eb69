package unnamed;

import androidx.camera.core.Logger;

/** Library-internal: CameraX's logger. */
public final class CameraLog {
    public static void debug(String tag, String message) {
        Logger.d(tag, message);
    }
}
