/*
 * Builds a student's profile screen in onCreate: it binds the views by id, reads the student id
 * and optional JSON from the intent, fills the header, then draws the month grid and requests that
 * month's records from the server. The shown month lives in selectedMonth, kept on day 1, and
 * survives recreation as a yyyy-MM string. changeMonth redraws at once and reloads, and the
 * request is handed an AttendanceResponseHandler2 holding this activity. parseAttendanceRecords
 * turns reply rows into AttendanceRecord objects, and renderAttendanceCalendar matches those
 * records to days by their full yyyy-MM-dd date.
 */
package cynetro.teacherapp.school.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import cynetro.teacherapp.thholychildacademy.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.AttendanceRecord;
import unnamed.AttendanceResponseHandler2;
import unnamed.BaseActivity;
import unnamed.CalendarAdapter;
import unnamed.CalendarDay;
import unnamed.EdgeToEdgeHelper;
import unnamed.IndexChecks;
import unnamed.StudentProfileBinding;
import unnamed.StudentsDTO;
import unnamed.ViewInsetsHelper;

/**
 * A student's profile, opened from the students page: the student's details (contacts and balance
 * only with the permissions the page had) and a month calendar of the student's attendance, with
 * previous and next month. Extras: student_id (required), student_data (the student's JSON),
 * can_view_parent_contacts, can_view_student_financial_report.
 */
public class StudentProfileActivity extends BaseActivity {
    /**
     * Set in onCreate right after setContentView; every other method reads its views through it,
     * so none may run before that point.
     */
    public StudentProfileBinding binding;
    /**
     * Records for the month last loaded. renderAttendanceCalendar matches them by full date, so
     * records from another month mark no day.
     */
    public final ArrayList<AttendanceRecord> attendanceRecords = new ArrayList<>();
    /**
     * The shown month, always pinned to day 1 so the month arithmetic never depends on today's
     * day. For example, 31 March minus one month would otherwise land on 28 or 29 February.
     */
    public final Calendar selectedMonth = Calendar.getInstance();
    /**
     * Replaced from the student_id extra in onCreate; the empty default is only seen before that.
     */
    public String studentId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        setContentView(R.layout.activity_student_profile);
        binding = bind(findViewById(R.id.main));
        ViewInsetsHelper.applyInsets(binding.root, new IndexChecks(10));

        // A missing or empty id finishes the screen and returns before any listener, grid or
        // request is set up.
        studentId = getIntent().getStringExtra("student_id");
        if (studentId == null || studentId.isEmpty()) {
            Toast.makeText(this, "No student selected.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Pins the default current month to day 1; setMonth does the same for a restored month.
        selectedMonth.set(Calendar.DAY_OF_MONTH, 1);
        // Restores the month saved by onSaveInstanceState; an unparsable value leaves the current
        // month.
        if (savedInstanceState != null && savedInstanceState.getString("month") != null) {
            setMonth(savedInstanceState.getString("month"));
        }
        showStudent();

        binding.backButton.setOnClickListener(v -> finish());
        binding.menuButton.setVisibility(View.INVISIBLE);
        binding.previousMonth.setOnClickListener(v -> changeMonth(-1));
        binding.nextMonth.setOnClickListener(v -> changeMonth(1));
        binding.attendanceView.setLayoutManager(new GridLayoutManager(this, 7));
        binding.attendanceView.setNestedScrollingEnabled(false);
        // Draws the month's grid straight away, with the still-empty record list, so cells exist
        // before the server answers.
        renderAttendanceCalendar(monthKey(), attendanceRecords);
        loadAttendance();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as yyyy-MM and read back by setMonth in onCreate.
        outState.putString("month", monthKey());
    }

    /**
     * Looks views up through the activity, not through root, so it only works after
     * setContentView.
     */
    private StudentProfileBinding bind(View root) {
        StudentProfileBinding views = new StudentProfileBinding();
        views.root = root;
        views.backButton = findViewById(R.id.backButton);
        views.menuButton = findViewById(R.id.menuButton);
        views.toolbarTitle = findViewById(R.id.toolbarTitle);
        views.photo = findViewById(R.id.ivStudentPhoto);
        views.name = findViewById(R.id.tvProfileName);
        views.classSection = findViewById(R.id.tvProfileClass);
        views.roll = findViewById(R.id.tvProfileRoll);
        views.admission = findViewById(R.id.tvProfileAdmission);
        views.studentId = findViewById(R.id.tvProfileStudentId);
        views.contacts = findViewById(R.id.tvProfileContacts);
        views.balance = findViewById(R.id.tvProfileBalance);
        views.previousMonth = findViewById(R.id.btnPrevMonth);
        views.nextMonth = findViewById(R.id.btnNextMonth);
        views.monthText = findViewById(R.id.tvMonth);
        views.summary = findViewById(R.id.tvAttendanceSummary);
        views.attendanceView = findViewById(R.id.attendanceView);
        return views;
    }

    /** Fills the header from the student_data extra; without it only the id is known. */
    private void showStudent() {
        // Stays null when the extra is absent or not valid JSON; a parse error is only logged and
        // the screen falls back to the id-only header.
        StudentsDTO student = null;
        String data = getIntent().getStringExtra("student_data");
        if (data != null) {
            try {
                student = new StudentsDTO(new JSONObject(data));
            } catch (JSONException e) {
                AppUtils.appendErrorLog(this, "Student profile: " + e.getMessage());
            }
        }
        binding.studentId.setText(getString(R.string.student_id, studentId));
        AppUtils.loadImage(this, "", binding.photo);
        // Without student data only the id line and the generic title remain; every other detail
        // line is hidden.
        if (student == null) {
            binding.toolbarTitle.setText(R.string.student_profile);
            binding.name.setText(R.string.student_profile);
            binding.classSection.setVisibility(View.GONE);
            binding.roll.setVisibility(View.GONE);
            binding.admission.setVisibility(View.GONE);
            binding.contacts.setVisibility(View.GONE);
            binding.balance.setVisibility(View.GONE);
            return;
        }
        binding.toolbarTitle.setText(student.name);
        binding.name.setText(student.name);
        // For example, class "5" with section "A" shows "5 - A", and with an empty section it
        // shows just "5".
        binding.classSection.setText(student.sectionName.isEmpty()
                ? student.className : student.className + " - " + student.sectionName);
        // Empty roll and admission numbers show "-" instead of a blank.
        binding.roll.setText(getString(R.string.student_roll, student.rollNumber.isEmpty() ? "-" : student.rollNumber));
        binding.admission.setText(getString(R.string.student_admission,
                student.admissionNumber.isEmpty() ? "-" : student.admissionNumber));
        StringBuilder contacts = new StringBuilder();
        // Contacts appear only with the permission flag. appendLine skips empty values, and if
        // nothing is left the block is hidden below.
        if (getIntent().getBooleanExtra("can_view_parent_contacts", false)) {
            appendLine(contacts, "Guardian", student.guardianName);
            appendLine(contacts, "Parent phone", student.parentPhone);
            appendLine(contacts, "Contact phone", student.contactPhone);
        }
        binding.contacts.setText(contacts.toString());
        binding.contacts.setVisibility(contacts.length() == 0 ? View.GONE : View.VISIBLE);
        // The balance is shown, formatted as rupees, only with the financial-report flag;
        // otherwise it stays hidden.
        if (getIntent().getBooleanExtra("can_view_student_financial_report", false)) {
            binding.balance.setText(getString(R.string.student_balance, AppUtils.formatRupee(student.balance)));
            binding.balance.setVisibility(View.VISIBLE);
        } else {
            binding.balance.setVisibility(View.GONE);
        }
    }

    /**
     * Adds "label: value" on its own line, with a newline only between entries, so "Guardian: X"
     * followed by "Parent phone: Y" gives two lines. An empty value adds nothing, and a null value
     * would throw on isEmpty.
     */
    private static void appendLine(StringBuilder out, String label, String value) {
        if (value.isEmpty()) {
            return;
        }
        if (out.length() > 0) {
            out.append('\n');
        }
        out.append(label).append(": ").append(value);
    }

    /** The selected month as yyyy-MM (Locale.US digits). */
    public String monthKey() {
        // Locale.US keeps ASCII digits, so the key fits the request URL and the yyyy-MM-dd strings
        // built in renderAttendanceCalendar.
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(selectedMonth.getTime());
    }

    /**
     * Parses a yyyy-MM string into selectedMonth; text that fails to parse leaves the month
     * unchanged.
     */
    private void setMonth(String yyyyMM) {
        try {
            selectedMonth.setTime(new SimpleDateFormat("yyyy-MM", Locale.US).parse(yyyyMM));
        } catch (java.text.ParseException ignored) {
            // keeps the current month
        }
        selectedMonth.set(Calendar.DAY_OF_MONTH, 1);
    }

    /** Moves the calendar by months (not past the current month) and loads that month. */
    public void changeMonth(int months) {
        // Works on a clone so a refused move leaves selectedMonth untouched.
        Calendar next = (Calendar) selectedMonth.clone();
        next.add(Calendar.MONTH, months);
        Calendar now = Calendar.getInstance();
        // Months are compared as year*12+month. December of year Y gives 12Y+11 and January of Y+1
        // gives 12Y+12, so the check stays correct across a year boundary. A later month than now
        // is refused.
        if (next.get(Calendar.YEAR) * 12 + next.get(Calendar.MONTH) > now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH)) {
            return;
        }
        selectedMonth.setTime(next.getTime());
        // Redraws at once with the old month's records; their dates belong to the old month, so no
        // day shows a mark until the reply arrives.
        renderAttendanceCalendar(monthKey(), attendanceRecords);
        loadAttendance();
    }

    /** Asks the server for the selected month's attendance; the calendar is dimmed until it answers. */
    public void loadAttendance() {
        binding.attendanceView.setAlpha(0.5f);
        // The id is URI-encoded; the month is passed as the same yyyy-MM key.
        String url = getString(R.string.website_url) + "/api/teacher/get/get-student-attendance.php?student_id="
                + android.net.Uri.encode(studentId) + "&month=" + monthKey();
        new ApiRequest(this, 5).send(url, new AttendanceResponseHandler2(10, this));
    }

    /** Replaces out's records with the rows of the reply (date, status, time); rows may be null. */
    public static void parseAttendanceRecords(JSONArray rows, ArrayList<AttendanceRecord> out) {
        // Cleared first, so a null or empty reply leaves out empty.
        out.clear();
        if (rows == null) {
            return;
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            // Entries that are not JSON objects are skipped.
            if (row == null) {
                continue;
            }
            AttendanceRecord record = new AttendanceRecord();
            record.date = row.optString("date", "");
            record.status = row.optString("status", "");
            // A JSON null time becomes an empty string; Android's optString would turn a JSON null
            // into the text "null".
            record.time = row.isNull("time") ? "" : row.optString("time", "");
            out.add(record);
        }
    }

    /**
     * Shows the month yyyyMM as a grid of weeks starting on Sunday: blank cells before day 1, then
     * each day with its record (matched by date), and the month's present/absent/leave counts.
     */
    public void renderAttendanceCalendar(String yyyyMM, ArrayList<AttendanceRecord> records) {
        // Skips all view work once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Calendar month = Calendar.getInstance();
        try {
            month.setTime(new SimpleDateFormat("yyyy-MM", Locale.US).parse(yyyyMM));
        } catch (java.text.ParseException e) {
            // A key that fails to parse falls back to a copy of selectedMonth.
            month = (Calendar) selectedMonth.clone();
        }
        month.set(Calendar.DAY_OF_MONTH, 1);
        // The title uses the device locale, unlike the US-locale key.
        binding.monthText.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        Calendar now = Calendar.getInstance();
        // Next is disabled on the current month, using the same year*12+month rule that
        // changeMonth enforces.
        binding.nextMonth.setEnabled(month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH)
                < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH));

        ArrayList<CalendarDay> days = new ArrayList<>();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so a month starting on Wednesday (4) gets 3 blank
        // cells before day 1 in the 7-column grid.
        int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < offset; i++) {
            days.add(new CalendarDay("", null));
        }
        int present = 0;
        int absent = 0;
        int leave = 0;
        int length = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= length; day++) {
            // For example, day 5 of key "<yyyy-MM>" gives "<yyyy-MM>-05"; a record's date must be
            // in exactly this form to match.
            String date = String.format(Locale.US, "%s-%02d", yyyyMM, day);
            AttendanceRecord found = null;
            // The loop does not stop at a match, so with duplicate dates the last record wins.
            for (AttendanceRecord record : records) {
                if (date.equals(record.date)) {
                    found = record;
                }
            }
            if (found != null) {
                // Status is compared case-insensitively. Any other status counts in none of the
                // three totals but is still passed to its cell.
                String status = found.status.toLowerCase(Locale.US);
                present += "present".equals(status) ? 1 : 0;
                absent += "absent".equals(status) ? 1 : 0;
                leave += "leave".equals(status) ? 1 : 0;
            }
            days.add(new CalendarDay(String.valueOf(day), found));
        }
        binding.summary.setText(getString(R.string.attendance_summary, present, absent, leave));
        // Each render installs a new adapter holding the whole day list.
        binding.attendanceView.setAdapter(new CalendarAdapter(this, days, 0));
    }
}
