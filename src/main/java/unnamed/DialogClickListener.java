package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import cynetro.teacherapp.school.activity.MainActivity;
import cynetro.teacherapp.school.activity.MarksEntryActivity;

/**
 * The app's dialog button listener; the kind says which dialog. Kinds 0 and 1: the main screen's
 * setup error, Retry loads the teacher data again and Close closes the screen. Kind 2: Discard
 * runs the pending action (target); kind 3: Keep editing closes the dialog and the marks
 * screen (target) shows its loaded exam and subject again. Kind 5: OK closes the
 * screen. Kind 6: the image viewer's dismissal shows its source image (target) again. Kind 7: a
 * homework video's speed menu keeps its PlayerControls (target) for MultiCallbackHandler.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Same as the other constructor with the arguments swapped; both orders build the same
     * listener.
     */
    public DialogClickListener(Object target, int kind) {
        this(kind, target);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every kind dismisses first. Kinds 4, 6, 7 and any unknown kind only dismiss here. target
        // must be of the type its kind casts to, or ClassCastException is thrown after the
        // dismiss.
        switch (kind) {
            case 0:
                dialog.dismiss();
                ((MainActivity) target).loadTeacherData();
                break;
            case 1:
                dialog.dismiss();
                ((Activity) target).finish();
                break;
            // target must be a Runnable, and it runs only after the dialog is dismissed.
            case 2:
                dialog.dismiss();
                ((Runnable) target).run();
                break;
            case 3:
                dialog.dismiss();
                ((MarksEntryActivity) target).setupSpinners();
                break;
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
        // Only kind 6 acts on dismissal, and its target must be a View.
        if (kind == 6) {
            ((View) target).setVisibility(View.VISIBLE);
        }
    }
}
