package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/**
 * The app's one-button status dialog: a title, a message, an icon and a coloured button. The
 * dialog exists from construction, so callers can change it before show(); the button reads
 * listener when it is clicked, and with none it closes the dialog.
 */
public final class AlertDialogBuilder {
    public String title;
    public String message;
    public Drawable icon;
    public String buttonText;
    public int color;
    public boolean cancelable = true;
    public final Object dialog;
    public DialogInterface.OnClickListener listener;

    public AlertDialogBuilder(Activity activity) {
        this.dialog = new AppAlertDialog(activity);
    }

    public void show() {
        AppAlertDialog alert = (AppAlertDialog) dialog;
        // Fields are copied into the dialog on each show(), so a field changed afterwards only
        // takes effect on the next show().
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setIcon(icon);
        alert.setCancelable(cancelable);
        alert.setButton(DialogInterface.BUTTON_POSITIVE, buttonText, (d, which) -> {
            if (listener != null) {
                listener.onClick(d, which);
            } else {
                d.dismiss();
            }
        });
        alert.show();
        // AlertDialog creates its buttons when shown, so getButton is only usable after show().
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
    }
}
