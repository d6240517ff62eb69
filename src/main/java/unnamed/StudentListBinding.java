/*
 * Holds the class attendance screen's views as final fields, each set once by the constructor from
 * the argument of the same name. StudentAttendanceAdapter reads searchBox when it is built and
 * writes the three totals.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

/** View binding of the class attendance screen (layout activity_student_list). */
public final class StudentListBinding {
    public final RelativeLayout root;
    public final ImageButton btnSort;
    public final MaterialButton changeStatusButton;
    public final ImageButton clearSearchBox;
    public final RelativeLayout loaderContainer;
    public final RelativeLayout mainContainer;
    public final MaterialButton qrScanButton;
    public final RecyclerView recyclerView;
    /**
     * Read by StudentAttendanceAdapter's constructor, trimmed, as its initial query.
     */
    public final EditText searchBox;
    public final MaterialButton submitButton;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ToolbarBinding toolbar;
    /**
     * These three are written by StudentAttendanceAdapter.updateTotals with the absent, present
     * and all-student counts, all taken from the whole students list.
     */
    public final TextView tvTotalAbsent;
    public final TextView tvTotalPresent;
    public final TextView tvTotalStudents;

    /**
     * Arguments come in the same order as the fields, so swapping two views of the same type would
     * compile but wire the wrong view.
     */
    public StudentListBinding(RelativeLayout root, ImageButton btnSort, MaterialButton changeStatusButton,
            ImageButton clearSearchBox, RelativeLayout loaderContainer, RelativeLayout mainContainer,
            MaterialButton qrScanButton, RecyclerView recyclerView, EditText searchBox, MaterialButton submitButton,
            SwipeRefreshLayout swipeRefreshLayout, ToolbarBinding toolbar, TextView tvTotalAbsent,
            TextView tvTotalPresent, TextView tvTotalStudents) {
        this.root = root;
        this.btnSort = btnSort;
        this.changeStatusButton = changeStatusButton;
        this.clearSearchBox = clearSearchBox;
        this.loaderContainer = loaderContainer;
        this.mainContainer = mainContainer;
        this.qrScanButton = qrScanButton;
        this.recyclerView = recyclerView;
        this.searchBox = searchBox;
        this.submitButton = submitButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.tvTotalAbsent = tvTotalAbsent;
        this.tvTotalPresent = tvTotalPresent;
        this.tvTotalStudents = tvTotalStudents;
    }
}
