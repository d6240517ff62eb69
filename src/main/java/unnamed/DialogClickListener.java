package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** The app's dialog button listener; the kind says which dialog. Kind 5: OK closes the screen. */
public final class DialogClickListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public DialogClickListener(Object target, int kind) {
        this(kind, target);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 5:
                dialog.dismiss();
                ((Activity) target).finish();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
