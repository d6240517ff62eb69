package unnamed;

import android.content.DialogInterface;

import cynetro.teacherapp.school.activity.MarksEntryActivity;

/**
 * A dialog's cancel listener, by kind. Kind 2: the marks screen's "Unsaved marks" question was
 * dismissed, so nothing changes and the exam and subject choices show the loaded sheet again.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    /**
     * target's type must match the kind, or the cast in onCancel throws ClassCastException.
     */
    public DialogCancelListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Other kinds do nothing on cancel, and kind 2 only shows the loaded sheet again.
        if (kind == 2) {
            ((MarksEntryActivity) target).setupSpinners();
        }
    }
}
