/*
 * Binds one student's marks row to its written and oral fields and its exclusion box, and copies
 * user edits back into the row. bind fills the views from the row while the updating flag keeps
 * the text watchers quiet. It then enables inputs from the activity's ready, loading and
 * maximum-mark state. An edit marks the row dirty, checks each field against its maximum and has
 * the activity refresh its summary.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;


import cynetro.teacherapp.school.activity.MarksEntryActivity;

public final class MarksRowHolder extends RecyclerView.ViewHolder {
    public final MarksEntryActivity activity;
    public final MarksEntryViews views;
    public MarksRow row;
    public boolean updating;

    /**
     * Both fields share one focus listener and one touch listener. The text and editor listeners
     * take a different number for each field, so each listener can tell which field it serves.
     */
    public MarksRowHolder(MarksEntryActivity activity, MarksEntryViews views) {
        super(views.root);
        this.activity = activity;
        this.views = views;
        views.writtenField.addTextChangedListener(new TextWatcherAdapter(2, new TextChangeListener(this, 0)));
        views.oralField.addTextChangedListener(new TextWatcherAdapter(2, new TextChangeListener(this, 1)));
        views.writtenField.setOnEditorActionListener(new EditorActionListener(this, 0));
        views.oralField.setOnEditorActionListener(new EditorActionListener(this, 1));
        FocusListener focusListener = new FocusListener(2, this);
        views.writtenField.setOnFocusChangeListener(focusListener);
        views.oralField.setOnFocusChangeListener(focusListener);
        TouchListener listener = new TouchListener(2, this);
        views.writtenField.setOnTouchListener(listener);
        views.oralField.setOnTouchListener(listener);
        views.exclusionCheck.setOnCheckedChangeListener(new CheckedChangeListener(0, this));
    }

    public final void bind(MarksRow rowData) {
        // Set before any setText, so the watcher calls into onFieldEdited return early and do not
        // mark the freshly bound row dirty.
        updating = true;
        row = rowData;
        views.titleText.setText(rowData.studentName);
        StringBuilder rollBuilder = new StringBuilder("Roll ");
        rollBuilder.append(row.rollNumber).append(" \u00b7 ").append(row.studentId);
        views.subtitleText.setText(rollBuilder.toString());
        views.writtenLayout.setHint("Written / " + MarksEntryActivity.formatMark(activity.theoryMax));
        views.oralLayout.setHint("Oral / " + MarksEntryActivity.formatMark(activity.practicalMax));
        views.writtenField.setText(row.writtenMark);
        views.oralField.setText(row.oralMark);
        views.exclusionCheck.setChecked(row.excluded);
        // A row can be edited only when the activity is ready, is not loading and the row is not
        // locked.
        boolean enabled = activity.ready && !activity.loading && !row.locked;
        // A field also stays disabled when the row is excluded or its maximum is zero; a
        // practicalMax of 0 disables oral input.
        views.writtenField.setEnabled(enabled && !row.excluded && activity.theoryMax > 0.0);
        views.oralField.setEnabled(enabled && !row.excluded && activity.practicalMax > 0.0);
        views.exclusionCheck.setEnabled(enabled);
        // The status is chosen by priority: locked, then unsaved changes, saved, ready, and
        // otherwise a prompt to choose an exam and subject.
        String status = row.locked ? "Locked: exclusion or enrollment needs administrator review"
                : row.dirty ? "Unsaved changes"
                : row.saved ? "Saved"
                : activity.ready ? "Not entered"
                : "Choose exam and subject";
        views.statusText.setText(status);
        refreshErrors();
        updating = false;
    }

    public final void onFieldEdited(boolean isWritten) {
        // Ignores the text changes that bind makes itself.
        if (updating) {
            return;
        }
        // Nothing is written back before the first bind.
        if (row != null) {
            if (isWritten) {
                row.writtenMark = views.writtenField.getText().toString();
            } else {
                row.oralMark = views.oralField.getText().toString();
            }
            row.dirty = true;
            refreshErrors();
            views.statusText.setText("Unsaved changes");
            activity.updateSummary();
        }
    }

    /**
     * Reads the bound row, so it must run only after bind has set one; bind and onFieldEdited call
     * it.
     */
    public final void refreshErrors() {
        String writtenError = null;
        // An excluded row or empty text shows no error. Any other value that fails the check
        // against the maximum shows Max followed by the formatted limit, so a theory maximum of 50
        // shows Max and the formatted 50.
        if (!row.excluded && !row.writtenMark.isEmpty() && !MarksEntryActivity.isValidMark(row.writtenMark, activity.theoryMax)) {
            writtenError = "Max " + MarksEntryActivity.formatMark(activity.theoryMax);
        }
        views.writtenLayout.setError(writtenError);
        String oralError = null;
        if (!row.excluded && !row.oralMark.isEmpty() && !MarksEntryActivity.isValidMark(row.oralMark, activity.practicalMax)) {
            oralError = "Max " + MarksEntryActivity.formatMark(activity.practicalMax);
        }
        views.oralLayout.setError(oralError);
    }
}
