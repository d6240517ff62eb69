/*
 * Keeps two lists for the class attendance screen. refresh sorts students in place by the
 * SortComparator kind for sortMode, then rebuilds shown from it by the search text, and shown is
 * what gets bound as rows. onSortChanged, filter and notifyChanged each run refresh before
 * notifyDataSetChanged. Totals count all students, not only the filtered ones, and are written
 * only when the hosting StudentListActivity has a binding.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import cynetro.teacherapp.school.activity.StudentListActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The class attendance list's adapter: one row per student (name, roll number, present / absent /
 * leave, the row's submit button and, when the setting allows, the last days' attendance). It shows
 * the students in the screen's sort order, filtered by the search text, and keeps the screen's
 * totals up to date; the students list itself stays whole, for the submit.
 */
public class StudentAttendanceAdapter extends RecyclerView.Adapter<AttendanceViews> {
    /** The sort dialog's labels; position = sortMode. */
    public static final String[] SORT_LABELS = {"Roll: low to high", "Roll: high to low", "Name: A–Z", "Name: Z–A"};
    /** SortComparator kind of each sortMode. */
    private static final int[] SORT_KINDS = {19, 20, 25, 26};

    /**
     * Used for strings and colours. Totals and the saved search apply only when it is a
     * StudentListActivity.
     */
    public final Context context;
    /**
     * refresh sorts this list in place, so the list passed in changes order too; each item is cast
     * to AttendanceRecord.
     */
    public final ArrayList students;
    /**
     * The rows actually bound; adapter positions index this list, which refresh clears and
     * refills.
     */
    public final ArrayList<AttendanceRecord> shown = new ArrayList<>();
    /**
     * Index into SORT_KINDS, 0 (roll low to high) until set; a value outside 0 to 3 keeps the
     * current order.
     */
    public int sortMode;
    public boolean showRecentAttendance;
    /**
     * Trimmed search text; empty shows every student.
     */
    public String query = "";

    public StudentAttendanceAdapter(Context context, ArrayList students) {
        this.context = context;
        this.students = students;
        this.showRecentAttendance = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("show_recent_student_attendance", true);
        // A reload keeps what is typed in the search box.
        if (context instanceof StudentListActivity && ((StudentListActivity) context).binding != null) {
            query = ((StudentListActivity) context).binding.searchBox.getText().toString().trim();
        }
        // No notify here, because the list has no observers before the adapter is attached.
        refresh();
        updateTotals();
    }

    /** Sorts without telling the list (before the adapter is set). */
    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
        refresh();
    }

    public void onSortChanged(int sortMode) {
        setSortMode(sortMode);
        notifyDataSetChanged();
    }

    /** The students' statuses changed (mark all): rows and totals are redrawn. */
    public void notifyChanged() {
        // Re-sorts and re-filters first, so shown holds the current records before the rows
        // redraw.
        refresh();
        notifyDataSetChanged();
        updateTotals();
    }

    public void filter(String text) {
        // Null counts as empty and clears the filter; surrounding spaces are dropped, so " 12 "
        // searches for "12".
        query = text == null ? "" : text.trim();
        refresh();
        notifyDataSetChanged();
    }

    private void refresh() {
        // The range guard keeps a bad sortMode from throwing ArrayIndexOutOfBoundsException; the
        // list then stays in its last order.
        if (sortMode >= 0 && sortMode < SORT_KINDS.length) {
            students.sort(new SortComparator(SORT_KINDS[sortMode]));
        }
        // Root-locale lowercasing makes case-insensitive matching behave the same in every device
        // language; for example, needle "12" matches roll "12", roll "112" or an ID containing 12.
        String needle = query.toLowerCase(Locale.ROOT);
        shown.clear();
        for (Object item : students) {
            AttendanceRecord record = (AttendanceRecord) item;
            if (needle.isEmpty() || record.name.toLowerCase(Locale.ROOT).contains(needle)
                    || record.rollNumber.toLowerCase(Locale.ROOT).contains(needle)
                    || record.studentId.toLowerCase(Locale.ROOT).contains(needle)) {
                shown.add(record);
            }
        }
    }

    /** Shows the number of students and of those marked present and absent. */
    public void updateTotals() {
        // Without the activity or its binding there is nowhere to write the totals, and the casts
        // below would fail.
        if (!(context instanceof StudentListActivity) || ((StudentListActivity) context).binding == null) {
            return;
        }
        int present = 0;
        int absent = 0;
        for (Object item : students) {
            String status = ((AttendanceRecord) item).status;
            // Only exact lowercase "present" and "absent" are counted; leave, null or any other
            // status falls in neither but still counts toward the total.
            present += "present".equals(status) ? 1 : 0;
            absent += "absent".equals(status) ? 1 : 0;
        }
        StudentListBinding binding = ((StudentListActivity) context).binding;
        binding.tvTotalStudents.setText(context.getString(R.string.attendance_total_students, students.size()));
        binding.tvTotalPresent.setText(context.getString(R.string.attendance_total_present, present));
        binding.tvTotalAbsent.setText(context.getString(R.string.attendance_total_absent, absent));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @NonNull
    @Override
    public AttendanceViews onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_attendance, parent, false);
        AttendanceViews views = new AttendanceViews(view, this);
        views.submitButton.setOnClickListener(new ActionClickListener(views, 0));
        return views;
    }

    @Override
    public void onBindViewHolder(@NonNull AttendanceViews views, int position) {
        AttendanceRecord record = shown.get(position);
        views.nameText.setText(record.name);
        views.rollText.setText(context.getString(R.string.attendance_roll, record.rollNumber));
        // The old listener goes first, so setting the saved status does not count as a change.
        views.radioGroup.setOnCheckedChangeListener(null);
        // A status other than present, absent or leave gives NO_ID, so the group is cleared
        // instead of keeping a reused row's old check.
        int checkedId = radioFor(record.status);
        if (checkedId == View.NO_ID) {
            views.radioGroup.clearCheck();
        } else {
            views.radioGroup.check(checkedId);
        }
        // A fresh listener on each bind ties the group to this row's record, since holders are
        // reused for other students.
        views.radioGroup.setOnCheckedChangeListener(new AttendanceRadioListener(this, record, views));
        MaterialButton button = views.submitButton;
        // Both branches set enablement, icon, text and colours, so a recycled row never keeps
        // another student's submitted look.
        if (record.changed) {
            button.setEnabled(false);
            button.setIconResource(R.drawable.check_circle_24);
            button.setText("Submitted");
            button.setBackgroundColor(context.getColor(R.color.attendance_submitted));
            button.setTextColor(context.getColor(R.color.white));
        } else {
            button.setEnabled(true);
            button.setIcon(null);
            button.setText("Submit");
            button.setBackgroundColor(context.getColor(R.color.theme_color));
            button.setTextColor(context.getColor(R.color.white));
        }
        // Hidden when the setting is off or the student has no recent days.
        if (showRecentAttendance && !record.recent.isEmpty()) {
            views.recentText.setVisibility(View.VISIBLE);
            views.recentText.setText(recentText(record));
        } else {
            views.recentText.setVisibility(View.GONE);
        }
    }

    private static int radioFor(String status) {
        if ("present".equals(status)) {
            return R.id.radioPresent;
        } else if ("absent".equals(status)) {
            return R.id.radioAbsent;
        } else if ("leave".equals(status)) {
            return R.id.radioLeave;
        }
        return View.NO_ID;
    }

    /** "Recent: 11/03 P  10/03 A", each letter in its status colour. */
    private CharSequence recentText(AttendanceRecord record) {
        SpannableStringBuilder text = new SpannableStringBuilder("Recent:");
        for (AttendanceRecord day : record.recent) {
            // Takes characters 8-9 and then 5-6, turning a year-month-day string into day/month;
            // anything shorter than 10 characters is shown unchanged.
            String date = day.date.length() >= 10 ? day.date.substring(8, 10) + "/" + day.date.substring(5, 7) : day.date;
            text.append("  ").append(date).append(' ');
            // Marks where the letter starts, so the colour span covers only the letter and not the
            // date.
            int start = text.length();
            // An empty status shows "-"; otherwise the first letter is shown upper-cased, so
            // "leave" gives "L".
            String letter = day.status.isEmpty() ? "-" : day.status.substring(0, 1).toUpperCase(Locale.ROOT);
            text.append(letter);
            // Any status besides present and absent, including an empty one, gets the leave
            // colour.
            int color = "present".equals(day.status) ? R.color.attendance_present
                    : "absent".equals(day.status) ? R.color.attendance_absent : R.color.attendance_leave;
            text.setSpan(new ForegroundColorSpan(context.getColor(color)), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
