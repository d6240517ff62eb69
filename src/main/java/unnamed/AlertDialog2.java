package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** appcompat's AlertDialog, under the name the app's dialogs use. */
public class AlertDialog2 extends AlertDialog {
    public AlertDialog2(Context context) {
        super(context);
    }
}
