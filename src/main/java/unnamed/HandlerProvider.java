package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

/** Library-internal (CameraX): the shared asynchronous handler of the main thread. */
public final class HandlerProvider {
    /**
     * Asynchronous messages are not held back by sync barriers, such as those during view layout
     * traversals.
     */
    public static final Handler HANDLER = HandlerCompat.createAsync(Looper.getMainLooper());

    public static Handler getHandler() {
        return HANDLER;
    }
}
