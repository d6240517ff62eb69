package unnamed;

import android.util.Log;

/** Library-internal logging. */
public final class Logger2 {
    public static void error(String message) {
        Log.e("Logger2", message);
    }

    public static void warn(String message) {
        Log.w("Logger2", message);
    }

    public static void log(String message) {
        Log.w("Logger2", message);
    }
}
