/*
 * Turns a load reply into AttendanceRecord rows on the activity's students list, each with its
 * recent days, then queues TaskRunner kind 28 on the UI thread. A refused reply, a parse failure
 * and a failed request all end in onError, which hides the loader and reports the message. Both
 * methods return early once the activity is finishing or destroyed. The activity and section
 * fields are set outside the constructor and must be filled before a reply arrives, as activity is
 * read without a null check.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cynetro.teacherapp.school.activity.StudentListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The reply handler of the class attendance load (students-and-attendance-data.php): it fills the
 * screen's students with their attendance and hands the list step to TaskRunner kind 28, which
 * receives this object. It carries the section it loaded (class and section ids and names).
 */
public class ResponseCallback implements ReplyListener {
    public final int kind;
    public StudentListActivity activity;
    public String className;
    public String classId;
    public String sectionName;
    public String sectionId;

    public ResponseCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(String response) {
        StudentListActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            // The default is true, so a reply with no "success" key counts as success; only an
            // explicit false goes to onError, with the server's message or the default text.
            if (!json.optBoolean("success", true)) {
                onError(json.optString("message", "Could not load the students."));
                return;
            }
            JSONArray rows = json.optJSONArray("students");
            // Clearing first makes a reload replace the rows instead of appending; if a later row
            // throws, the rows added so far stay in the list and onError runs.
            activity.students.clear();
            // A missing "students" array gives null, so the loop adds nothing and the list stays
            // empty.
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                AttendanceRecord record = new AttendanceRecord();
                record.studentId = row.optString("student_id");
                record.name = row.optString("name");
                record.rollNumber = row.optString("roll_number");
                // A row's own class and section ids win over the ones this callback was built
                // with; the names always come from the callback.
                record.classId = row.optString("class_id", classId);
                record.sectionId = row.optString("section_id", sectionId);
                record.className = className;
                record.sectionName = sectionName;
                // The date is read from the reply's top level, so every row gets the same date.
                record.date = json.optString("date");
                record.time = row.optString("time");
                // A student with no entry today starts as present; the teacher marks the others.
                String status = row.optString("status");
                record.status = status.isEmpty() ? "present" : status;
                // A row without "submitted" gets false here.
                record.changed = row.optBoolean("submitted");
                JSONArray recent = row.optJSONArray("recent_attendance");
                for (int j = 0; recent != null && j < recent.length(); j++) {
                    JSONObject day = recent.getJSONObject(j);
                    AttendanceRecord entry = new AttendanceRecord();
                    entry.studentId = record.studentId;
                    entry.date = day.optString("date");
                    entry.status = day.optString("status");
                    record.recent.add(entry);
                }
                activity.students.add(record);
            }
            // The server's message is toasted only when no rows came back, for example an empty
            // section.
            if (activity.students.isEmpty() && !json.optString("message").isEmpty()) {
                Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
            }
            // The runner gets this callback rather than the list, so it can read the section
            // fields as well as the activity.
            activity.runOnUiThread(new TaskRunner(28, this));
        } catch (Exception e) {
            // The raw exception text is logged here, and onError then logs its own message too, so
            // one failure leaves two log entries.
            AppUtils.appendErrorLog(activity, e.getMessage());
            onError("Could not read the attendance data. Pull down to reload.");
        }
    }

    @Override
    public void onError(String message) {
        StudentListActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The (empty) list stays reachable, so a pull reloads the same section.
        activity.binding.loaderContainer.setVisibility(View.GONE);
        activity.binding.mainContainer.setVisibility(View.VISIBLE);
        AppUtils.showErrorDialog(activity, message);
        AppUtils.appendErrorLog(activity, message);
    }
}
