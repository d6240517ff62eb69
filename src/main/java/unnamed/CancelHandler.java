package unnamed;

import android.content.DialogInterface;

/** A dialog's "Cancel" (kind 1: the QR scanner's confirm dialog): closes it. */
public final class CancelHandler implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public CancelHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every kind just dismisses the dialog; nothing is saved or sent.
        dialog.dismiss();
    }
}
