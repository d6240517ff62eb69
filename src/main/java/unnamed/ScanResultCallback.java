package unnamed;

import android.os.SystemClock;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

/**
 * The scanner's decode callback, by kind. Kind 1: the QR attendance screen (target); each decoded
 * code goes to AttendanceResponseHandler2.onQrScanned. The scanner decodes continuously, so the
 * same code seen again within a moment is passed on only once.
 */
public final class ScanResultCallback implements BarcodeCallback {
    /**
     * A repeat of the same text within 2500 ms of the last one passed on is dropped.
     */
    public static final long REPEAT_MILLIS = 2500;

    public final int kind;
    public final Object target;
    public String lastText;
    public long lastTime;

    public ScanResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        // Other kinds and results without text are ignored and leave the repeat state unchanged.
        if (kind != 1 || result == null || result.getText() == null) {
            return;
        }
        // elapsedRealtime ignores wall-clock changes, so the repeat window cannot jump.
        long now = SystemClock.elapsedRealtime();
        // For example the same code at 1000, 3000 and 3600 ms: 3000 is dropped (2000 < 2500), 3600
        // passes (2600).
        if (result.getText().equals(lastText) && now - lastTime < REPEAT_MILLIS) {
            return;
        }
        lastText = result.getText();
        lastTime = now;
        new AttendanceResponseHandler2(kind, target).onQrScanned(result);
    }
}
