package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import cynetro.teacherapp.school.activity.MarksEntryActivity;

/**
 * Check listener of several screens, by kind; target is what it serves. Kind 1: the QR scanner's
 * exact-time switch, kept in the default preferences (target) as use_exact_attendance_time. Kind
 * 0: the "Absent" box of a marks sheet row (target: its MarksRowHolder); an absent student's
 * marks are disabled and sent as 0.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0: {
                MarksRowHolder holder = (MarksRowHolder) target;
                // Changes made by bind itself are not the teacher's.
                if (holder.updating || holder.row == null) {
                    break;
                }
                MarksEntryActivity activity = holder.activity;
                // excluded marks the student absent; that student's marks are sent as 0.
                holder.row.excluded = isChecked;
                // Flags the row to be saved.
                holder.row.dirty = true;
                // A field stays disabled when the student is absent or its part has no marks; for
                // example, theoryMax 0.0 disables the written field even when the box is
                // unchecked.
                holder.views.writtenField.setEnabled(!isChecked && activity.theoryMax > 0.0);
                holder.views.oralField.setEnabled(!isChecked && activity.practicalMax > 0.0);
                // Errors are recomputed, since an absent row's marks no longer count.
                holder.refreshErrors();
                holder.views.statusText.setText("Unsaved changes");
                // The sheet's summary now counts this row's new state.
                activity.updateSummary();
                break;
            }
            case 1:
                ((SharedPreferences) target).edit().putBoolean("use_exact_attendance_time", isChecked).apply();
                break;
            default:
                break;
        }
    }
}
