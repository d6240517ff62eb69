package unnamed;

import cynetro.teacherapp.school.activity.MarksEntryActivity;

/**
 * An action of the marks entry screen that runs once discarding unsaved marks is confirmed, by
 * kind. Kind 5: Reload, the same exam and subject loaded again.
 */
public final class ConfirmedAction implements Runnable {
    public final MarksEntryActivity activity;
    public final int kind;

    public ConfirmedAction(MarksEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 5 does anything, so every other kind runs as a no-op.
        if (kind == 5) {
            // The activity's exam and subject are read when this runs, not when the action was
            // built.
            activity.loadMarks(activity.examId, activity.subjectId);
        }
    }
}
