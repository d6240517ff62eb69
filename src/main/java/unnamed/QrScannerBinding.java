/*
 * Holds the views of the QR attendance scanner screen, one final field per view, all set once by
 * the constructor, so the screen reaches each view through this object instead of looking it up
 * again.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/** View binding of the QR attendance scanner screen (layout activity_qr_scanner). */
public final class QrScannerBinding {
    public final RelativeLayout rootView;
    public final DecoratedBarcodeView barcodeScannerView;
    public final Button openSettingsButton;
    public final LinearLayout permissionDeniedContainer;
    public final RelativeLayout scannerContainer;
    public final TextView selectedStatusText;
    public final Button setStatusButton;
    public final SwitchCompat timeToggleSwitch;

    /**
     * Arguments must come in the same order as the fields. Swapping two of the same type, such as
     * the two buttons or the two relative layouts, still compiles but binds the wrong view.
     */
    public QrScannerBinding(RelativeLayout rootView, DecoratedBarcodeView barcodeScannerView, Button openSettingsButton,
            LinearLayout permissionDeniedContainer, RelativeLayout scannerContainer, TextView selectedStatusText,
            Button setStatusButton, SwitchCompat timeToggleSwitch) {
        this.rootView = rootView;
        this.barcodeScannerView = barcodeScannerView;
        this.openSettingsButton = openSettingsButton;
        this.permissionDeniedContainer = permissionDeniedContainer;
        this.scannerContainer = scannerContainer;
        this.selectedStatusText = selectedStatusText;
        this.setStatusButton = setStatusButton;
        this.timeToggleSwitch = timeToggleSwitch;
    }
}
