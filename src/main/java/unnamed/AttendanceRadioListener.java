/*
 * Handles a student's attendance radio choice by writing present, absent or leave into the shared
 * record, then has the adapter recount its totals. When the record's changed flag is set, the
 * listener clears the flag and returns the submit button to an enabled, themed Submit state.
 */
package unnamed;

import android.content.Context;
import android.widget.RadioGroup;

import com.google.android.material.button.MaterialButton;

import cynetro.teacherapp.thholychildacademy.R;

public final class AttendanceRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final StudentAttendanceAdapter host;
    public final AttendanceRecord record;
    public final AttendanceViews views;

    public AttendanceRadioListener(StudentAttendanceAdapter host, AttendanceRecord record, AttendanceViews views) {
        this.host = host;
        this.record = record;
        this.views = views;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Context context = host.context;
        AttendanceRecord rec = record;
        // An id that matches none of the three radios leaves the status as it was.
        if (checkedId == R.id.radioPresent) {
            rec.status = "present";
        } else if (checkedId == R.id.radioAbsent) {
            rec.status = "absent";
        } else if (checkedId == R.id.radioLeave) {
            rec.status = "leave";
        }
        // The flag is cleared here, so the button reset runs once per setting of the flag and not
        // on every later choice.
        if (rec.changed) {
            rec.changed = false;
            MaterialButton btn = views.submitButton;
            btn.setEnabled(true);
            btn.setIcon(null);
            btn.setText("Submit");
            btn.setBackgroundColor(context.getColor(R.color.theme_color));
            btn.setTextColor(context.getColor(R.color.white));
        }
        host.updateTotals();
    }
}
