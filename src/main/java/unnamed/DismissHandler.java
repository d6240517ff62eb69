package unnamed;

import android.content.DialogInterface;

import cynetro.teacherapp.school.activity.QrScannerActivity;

/**
 * A dialog's end, by kind. Kind 0: the QR scanner's confirm dialog closed (submitted or not): the
 * scan lock (cameraPermissionAsked) opens and the scanner runs again.
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (kind == 0) {
            QrScannerActivity activity = (QrScannerActivity) target;
            // Cleared before resuming, so the resumed scanner can take the next scan.
            activity.cameraPermissionAsked = false;
            // A finishing screen does not restart the scanner.
            if (!activity.isFinishing()) {
                activity.binding.barcodeScannerView.resume();
            }
        }
    }
}
