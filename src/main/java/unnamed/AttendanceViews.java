/*
 * Looks up a student row's views once, when the holder is made. Later binds of a recycled row
 * reuse these references without searching the layout again, and host keeps the adapter the row
 * belongs to.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import cynetro.teacherapp.thholychildacademy.R;

/** A student row of the class attendance list (layout item_student_attendance). */
public final class AttendanceViews extends RecyclerView.ViewHolder {
    public final StudentAttendanceAdapter host;
    public final TextView nameText;
    public final TextView rollText;
    public final RadioGroup radioGroup;
    public final RadioButton radioPresent;
    public final RadioButton radioAbsent;
    public final RadioButton radioLeave;
    public final TextView recentText;
    public final MaterialButton submitButton;

    /**
     * Each lookup yields null when itemView lacks that id, so itemView must be inflated from a
     * layout that has all eight ids.
     */
    public AttendanceViews(View itemView, StudentAttendanceAdapter host) {
        super(itemView);
        this.host = host;
        nameText = itemView.findViewById(R.id.tvStudentName);
        rollText = itemView.findViewById(R.id.tvRollNumber);
        radioGroup = itemView.findViewById(R.id.radioGroup);
        radioPresent = itemView.findViewById(R.id.radioPresent);
        radioAbsent = itemView.findViewById(R.id.radioAbsent);
        radioLeave = itemView.findViewById(R.id.radioLeave);
        recentText = itemView.findViewById(R.id.tvRecentAttendance);
        submitButton = itemView.findViewById(R.id.submitButton);
    }
}
