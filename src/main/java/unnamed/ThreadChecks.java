package unnamed;

import android.os.Looper;

/** Library-internal (CameraX): thread checks. */
public final class ThreadChecks {
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
