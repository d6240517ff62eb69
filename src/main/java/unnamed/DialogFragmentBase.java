/*
 * Dialog fragment that returns a preset dialog when one is given. Otherwise it returns a stored
 * alert dialog, building an empty one from the fragment's context and caching it the first time
 * one is needed. Cancel events go to an optional listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.media3.common.util.Assertions;

public class DialogFragmentBase extends DialogFragment {
    public Dialog dialog;
    public AlertDialog alertDialog;
    public DialogInterface.OnCancelListener cancelListener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog result;
        if (this.dialog != null) {
            result = this.dialog;
        } else {
            // On both alert-dialog paths the fragment is told not to show a dialog itself; a
            // preset dialog skips this call.
            this.setShowsDialog(false);
            if (this.alertDialog != null) {
                result = this.alertDialog;
            } else {
                Context context = this.getContext();
                Assertions.checkNotNull(context);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                result = builder.create();
                // Caching the dialog means later calls return this same instance.
                this.alertDialog = (AlertDialog) result;
            }
        }
        return result;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        // With no listener set, a cancel is ignored.
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }
}
