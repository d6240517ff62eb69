package unnamed;

import android.util.Log;

/** Small static helpers for reporting. */
public final class ImageSizeConfig {
    public static void report(String message) {
        Log.w("ImageSizeConfig", message);
    }
}
