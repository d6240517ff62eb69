package unnamed;

import com.journeyapps.barcodescanner.BarcodeResult;

/** A scanner screen's handler of a decoded code. */
public interface ViewHost {
    void onQrScanned(BarcodeResult result);
}
