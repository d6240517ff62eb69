package unnamed;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * Library-internal: zxing-android-embedded's CaptureManager: its activity, whether the image path
 * is returned with a result, and the step that ends the scan.
 */
public abstract class ScanController {
    public CaptureActivity activity;
    public boolean returnImagePath;

    /**
     * Implemented by subclasses; called to end the scan.
     */
    public abstract void finishScan();
}
