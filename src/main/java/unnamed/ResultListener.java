package unnamed;

import android.hardware.camera2.TotalCaptureResult;

/**
 * Library-internal: a capture result listener; check returns true once it needs no more results.
 */
public interface ResultListener {
    /**
     * Called with each total capture result; true means this listener can leave its set.
     */
    boolean check(TotalCaptureResult result);
}
