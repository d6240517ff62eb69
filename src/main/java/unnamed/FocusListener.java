package unnamed;

import android.view.View;

import cynetro.teacherapp.school.activity.MarksEntryActivity;

/**
 * Focus listener, by kind. Kind 2, the two mark fields of a marks sheet row (target: its
 * MarksRowHolder): a field that takes focus becomes the active one and its text is selected; a
 * field that loses it schedules the settle check, which ends editing when no field has focus.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only kind 2 reacts; other kinds ignore focus changes.
        if (kind != 2) return;
        MarksRowHolder holder = (MarksRowHolder) target;
        MarksEntryActivity activity = holder.activity;
        if (!hasFocus) {
            // Losing focus clears nothing here. The scheduled check decides once focus settles, so
            // moving between two fields does not end editing.
            activity.scheduleFocusCheck();
            return;
        }
        // A holder not yet bound to a row records nothing.
        if (holder.row == null) return;
        // Any view other than the written field counts as the practical field.
        boolean theory = view == holder.views.writtenField;
        activity.activeRow = holder.row;
        activity.activeTheoryFocus = theory;
        activity.focusState.studentId = holder.row.studentId;
        activity.focusState.theory = theory;
        activity.focusState.active = true;
        activity.setFocusedHolder(holder);
        activity.updateMessageVisibility();
        // This is posted so it runs after the current focus change completes.
        view.post(new TaskRunner(17, view));
    }
}
