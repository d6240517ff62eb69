package unnamed;

import com.journeyapps.barcodescanner.BarcodeResult;

/** Library-internal (zxing-android-embedded capture manager): receives a scan result. */
public interface StopListener {
    /**
     * Receives the scan's BarcodeResult. What stopping involves is left to the implementation.
     */
    void onStop(BarcodeResult result);
}
