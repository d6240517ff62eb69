package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;

/**
 * appcompat's AlertDialog with public constructors, for the app's dialogs. controller holds what
 * a DialogBuilder sets on it (appcompat's own AlertController is package-private).
 */
public class AppAlertDialog extends AlertDialog {
    /**
     * Made in a field initializer, so it exists once AlertDialog's constructor returns but not
     * while it runs.
     */
    public final AlertDialogController controller = new AlertDialogController(this);

    public AppAlertDialog(Context context) {
        super(context);
    }

    public AppAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * appcompat's package-private resolveDialogTheme: a full theme id is kept, anything else gives
     * the context theme's alertDialogTheme.
     */
    public static int resolveTheme(Context context, int themeResId) {
        // A full resource id has a nonzero top byte. 0 or any smaller value falls through to the
        // theme's alertDialogTheme.
        if (((themeResId >>> 24) & 0xff) >= 0x01) {
            return themeResId;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }
}
