package unnamed;

import android.os.Handler;

/** Library-internal (zxing-android-embedded): a camera preview's lock, running flag and state handler. */
public final class CameraPreview {
    /**
     * Final, so every thread synchronizes on the same object.
     */
    public final Object lock = new Object();
    public boolean running;
    public Handler handler;
}
