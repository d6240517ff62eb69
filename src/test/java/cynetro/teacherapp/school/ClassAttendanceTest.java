/*
 * Robolectric tests of class attendance. StudentListActivity, opened from a section's Attendance
 * card, loads that section's students from the test server and shows totals and recent days. Its
 * rows can be searched, sorted and bulk-marked, and either one row or the whole sheet can be
 * submitted. A submit does not call the server itself; it starts AttendanceService with the sheet
 * as JSON in the attendance_data extra, and runService runs that service by hand and returns its
 * toast. The helpers lay the RecyclerView out at a fixed tall size so that every row is bound,
 * then find rows by their name text.
 */
package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import cynetro.teacherapp.school.activity.StudentListActivity;
import cynetro.teacherapp.school.activity.StudentProfileActivity;
import cynetro.teacherapp.school.service.AttendanceService;
import cynetro.teacherapp.thholychildacademy.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AttendanceViews;

/** Class attendance: a section's sheet from the stand-in, marked and submitted through AttendanceService. */
@RunWith(RobolectricTestRunner.class)
public class ClassAttendanceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        TestApp.server();
        // The school's clock reads the phone's day (the stand-in keeps the school's time zone).
        stubserver.SchoolServer.setNow(LocalDate.now() + "T10:00");
        TestApp.signIn("101");
    }

    /** Opens section Class VII A from its Attendance card and waits for the list. */
    static ActivityController<StudentListActivity> start() {
        // Returns once the activity's adapter is non-null, so that callers read rows only after
        // the list has been set up.
        ActivityController<StudentListActivity> controller =
                Robolectric.buildActivity(StudentListActivity.class, TestApp.sectionCard(R.id.cardAttendance)).setup();
        TestApp.waitFor(() -> controller.get().adapter != null);
        return controller;
    }

    static StudentListActivity open() {
        return start().get();
    }

    /** The list's rows as laid out now (tall enough for a whole section). */
    static RecyclerView list(StudentListActivity activity) {
        // The main looper is idled first, so that posted list updates from search, sort or status
        // changes reach the adapter before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.binding.recyclerView;
        // An exact 1080 by 5000 size is tall enough for the RecyclerView to lay out all five rows
        // at once. getChildAt therefore covers every student, not only those a phone screen would
        // show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    static AttendanceViews row(StudentListActivity activity, String name) {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child's holder is an AttendanceViews. A row is matched on its displayed name,
            // and a name with no row fails the test with an AssertionError.
            AttendanceViews views = (AttendanceViews) list.getChildViewHolder(list.getChildAt(i));
            if (views.nameText.getText().toString().equals(name)) {
                return views;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static List<String> names(StudentListActivity activity) {
        List<String> out = new ArrayList<>();
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((AttendanceViews) list.getChildViewHolder(list.getChildAt(i))).nameText.getText().toString());
        }
        return out;
    }

    /**
     * This is the latest dialog shown, cast to AlertDialog; the sort, mark-all and
     * submit-confirmation steps all read their dialog this way.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void confirm() {
        // Presses the positive button, then idles the main looper so the click handler's posted
        // work has finished before the test goes on.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the service the app started, as the system would, until it has shown the server's answer and stopped. */
    static String runService(Intent started) throws Exception {
        // The service's manifest entry is checked first: the started component must resolve to
        // AttendanceService, declared with the dataSync foreground service type.
        assertNotNull("AttendanceService started", started);
        Application app = RuntimeEnvironment.getApplication();
        ServiceInfo declared = app.getPackageManager().getServiceInfo(started.getComponent(), 0);
        assertEquals(AttendanceService.class.getName(), declared.name);
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, declared.getForegroundServiceType());
        // Toasts are reset so that the toast being waited for can only be the one this service run
        // shows.
        ShadowToast.reset();
        // Creates the service and delivers one start command with flags 0 and start id 1. The
        // service must post a foreground notification and must stop itself after showing its
        // toast.
        AttendanceService service = Robolectric.buildService(AttendanceService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(shadowOf(service).isStoppedBySelf());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void listsTheSectionsStudentsWithTotalsAndRecentDays() {
        ActivityController<StudentListActivity> controller = start();
        StudentListActivity activity = controller.get();
        assertEquals("Class VII - A", activity.binding.toolbar.toolbarTitle.getText().toString());
        assertEquals(List.of("Arnab Ghosh", "Bidisha Paul", "Chandan Saha", "Debolina Bose", "Faizan Ahmed"),
                names(activity));
        assertEquals("Students: 5", activity.binding.tvTotalStudents.getText().toString());
        assertEquals("Present: 5", activity.binding.tvTotalPresent.getText().toString());
        assertEquals("Absent: 0", activity.binding.tvTotalAbsent.getText().toString());
        // Recent days are formatted as dd/MM. The server's data has this student absent yesterday,
        // so the row's recent text starts with that day followed by A.
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM"));
        assertTrue(row(activity, "Chandan Saha").recentText.getText().toString().startsWith("Recent:  " + yesterday + " A"));

        // Turning the preference off, then pausing and resuming, shows that the activity rereads
        // it on resume and hides the recent line.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("show_recent_student_attendance", false).commit();
        controller.pause().resume();
        assertEquals(View.GONE, row(activity, "Chandan Saha").recentText.getVisibility());
    }

    @Test
    public void searchAndSortOrderTheRows() {
        StudentListActivity activity = open();
        // The search ignores case: the lowercase text matches exactly one row, by surname.
        activity.binding.searchBox.setText("saha");
        assertEquals(List.of("Chandan Saha"), names(activity));
        activity.binding.clearSearchBox.performClick();
        activity.binding.btnSort.performClick();
        // Choosing item 3 of the sort dialog orders the names in descending order, which is the
        // reverse of the load order.
        dialog().getListView().performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Faizan Ahmed", "Debolina Bose", "Chandan Saha", "Bidisha Paul", "Arnab Ghosh"),
                names(activity));
    }

    @Test
    public void aRowsSubmitSendsThatStudentAlone() throws Exception {
        StudentListActivity activity = open();
        AttendanceViews row = row(activity, "Debolina Bose");
        // Choosing leave on one row and pressing that row's own submit starts the service with a
        // one-element list, sent with the time 15:00.
        row.radioLeave.performClick();
        row.submitButton.performClick();
        JSONArray sent = new JSONObject(shadowOf(app).getNextStartedService().getStringExtra("attendance_data"))
                .getJSONArray("attendance_list");
        assertEquals(1, sent.length());
        assertEquals("7104", sent.getJSONObject(0).getString("student_id"));
        assertEquals("leave", sent.getJSONObject(0).getString("status"));
        assertEquals("15:00", sent.getJSONObject(0).getString("time"));
        // The row is looked up again after relayout, because its holder may have been rebound. Its
        // submit stays disabled until the row's status is changed.
        row = row(activity, "Debolina Bose");
        assertFalse(row.submitButton.isEnabled());
        row.radioPresent.performClick();
        assertTrue("a changed row can be sent again", row.submitButton.isEnabled());
    }

    @Test
    public void absentSubmittedIsStoredAndShownOnTheNextLoadAndProfile() throws Exception {
        // The default_present_time preference, set to 09:40, is the time sent with the marked
        // status, absent included, as the sent entry below shows.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("default_present_time", "09:40").commit();
        StudentListActivity activity = open();
        row(activity, "Chandan Saha").radioAbsent.performClick();
        assertEquals("Absent: 1", activity.binding.tvTotalAbsent.getText().toString());

        // The whole-sheet submit asks for confirmation. Confirming finishes the activity and
        // starts the service with all five rows in list order, so index 2 is the third student.
        activity.binding.submitButton.performClick();
        confirm();
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(app).getNextStartedService();
        JSONArray sent = new JSONObject(started.getStringExtra("attendance_data")).getJSONArray("attendance_list");
        assertEquals(5, sent.length());
        JSONObject chandan = sent.getJSONObject(2);
        assertEquals("7103", chandan.getString("student_id"));
        assertEquals("absent", chandan.getString("status"));
        assertEquals("09:40", chandan.getString("time"));
        assertEquals(LocalDate.now().toString(), chandan.getString("date"));
        assertEquals("Attendance saved for 5 students.", runService(started));

        // A fresh activity shows the saved statuses read back from the server, and the profile
        // screen's records then include today's absent entry.
        StudentListActivity next = open();
        assertTrue(row(next, "Chandan Saha").radioAbsent.isChecked());
        assertTrue(row(next, "Arnab Ghosh").radioPresent.isChecked());
        assertEquals("Absent: 1", next.binding.tvTotalAbsent.getText().toString());

        StudentProfileActivity profile = Robolectric.buildActivity(StudentProfileActivity.class,
                new Intent(app, StudentProfileActivity.class).putExtra("student_id", "7103")).setup().get();
        TestApp.waitFor(() -> profile.attendanceRecords.stream().anyMatch(
                r -> r.date.equals(LocalDate.now().toString()) && r.status.equals("absent")));
    }

    @Test
    public void markAllSetsEveryRow() {
        StudentListActivity activity = open();
        activity.binding.changeStatusButton.performClick();
        // Item 2 of the mark-all dialog sets every row to leave, so the present total drops to 0.
        dialog().getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = names(activity);
        assertEquals(5, names.size());
        for (String name : names) {
            assertTrue(name, row(activity, name).radioLeave.isChecked());
        }
        assertEquals("Present: 0", activity.binding.tvTotalPresent.getText().toString());
    }

    @Test
    public void refusedSubmitShowsTheServersMessageNotSaved() throws Exception {
        // The school's clock is a day behind the phone's: today's sheet is a future date there.
        stubserver.SchoolServer.setNow(LocalDate.now().minusDays(1) + "T10:00");
        TestApp.signIn("101");
        StudentListActivity activity = open();
        activity.binding.submitButton.performClick();
        confirm();
        // On a refused submit, the service's toast is the server's message instead of the
        // saved-count text.
        assertEquals("Attendance can't be saved for a future date.", runService(shadowOf(app).getNextStartedService()));
    }
}
