/*
 * Groups the student profile screen's views in public, non-final fields; none is set here, so each
 * stays null until the code that inflates the layout assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The binding of activity_student_profile: the header, the month controls and the calendar. */
public final class StudentProfileBinding {
    public View root;
    public ImageButton backButton;
    /**
     * Typed as a plain View, so any clickable view fits.
     */
    public View menuButton;
    public TextView toolbarTitle;
    public ImageView photo;
    public TextView name;
    public TextView classSection;
    public TextView roll;
    public TextView admission;
    public TextView studentId;
    public TextView contacts;
    public TextView balance;
    public ImageButton previousMonth;
    public ImageButton nextMonth;
    public TextView monthText;
    public TextView summary;
    public RecyclerView attendanceView;
}
