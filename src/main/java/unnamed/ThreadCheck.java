package unnamed;

import android.os.Looper;

/**
 * The check the installer steps make before they run (TaskRunner2 kinds 10 and 11): they touch the
 * screen and must run on the main thread.
 */
public final class ThreadCheck {
    public static void verify() {
        // This compares loopers, so a background thread with no looper gets null and fails as
        // well.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }
}
