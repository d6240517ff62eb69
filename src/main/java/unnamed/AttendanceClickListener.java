/*
 * Dialog click handler for StudentListActivity whose mode, fixed at construction, picks one of
 * three actions. Mode 0 turns every student record into a JSON entry stamped with today's date and
 * a resolved time, wraps the entries as attendance_list, hands the string to AttendanceService as
 * a foreground service and closes the activity. Mode 1 stores the clicked index as the sort mode
 * and tells the adapter. Any other mode sets one status on all records from the clicked index and
 * refreshes the adapter.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import cynetro.teacherapp.school.activity.StudentListActivity;
import cynetro.teacherapp.school.service.AttendanceService;
import cynetro.teacherapp.thholychildacademy.R;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AttendanceClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final StudentListActivity activity;

    public AttendanceClickListener(StudentListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.mode) {
            case 0: {
                ArrayList students = this.activity.students;
                // An absent or empty list ends here with a toast, so no service is started and the
                // activity stays open.
                if(students == null || students.isEmpty()) {
                    Toast.makeText(this.activity, R.string.no_students_to_change, Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
                    // One timestamp is read before the loop, so every entry shares the same date
                    // and the same current time of day.
                    LocalDateTime now = LocalDateTime.now();
                    String date = now.toLocalDate().toString();
                    JSONArray list = new JSONArray();
                    Iterator iterator = students.iterator();
                    while(iterator.hasNext()) {
                        AttendanceRecord record = (AttendanceRecord) iterator.next();
                        JSONObject entry = new JSONObject();
                        entry.put("student_id", record.studentId);
                        entry.put("class_id", record.classId);
                        entry.put("section_id", record.sectionId);
                        entry.put("date", date);
                        entry.put("status", record.status);
                        // The time value comes from resolveTime, given the default preferences,
                        // the record's status and the current local time.
                        entry.put("time", AttendanceTimes.resolveTime(prefs, record.status, now.toLocalTime()));
                        list.put(entry);
                    }

                    JSONObject payload = new JSONObject();
                    payload.put("attendance_list", list);
                    Intent intent = new Intent(this.activity, AttendanceService.class);
                    intent.putExtra("attendance_data", payload.toString());
                    this.activity.startForegroundService(intent);
                    Toast.makeText(this.activity, "Submitting attendance...", Toast.LENGTH_SHORT).show();
                    // The activity finishes once the service has been asked to start; the
                    // submission itself is left to the service.
                    this.activity.finish();
                }
                catch(Exception e) {
                    // JSON building or the service start can throw; the message is shown in a
                    // dialog and also appended to the error log, and the activity stays open.
                    AppUtils.showErrorDialog(this.activity, e.getMessage());
                    AppUtils.appendErrorLog(this.activity, e.getMessage());
                }

                return;
            }
            case 1: {
                this.activity.sortMode = which;
                if(this.activity.adapter != null) {
                    this.activity.adapter.onSortChanged(which);
                }

                dialog.dismiss();
                return;
            }
            default: {
                String status;
                // Indexes 0, 1 and 2 map to present, absent and leave; any other index sets the
                // empty string on every record.
                if(which == 0) {
                    status = "present";
                }
                else if(which == 1) {
                    status = "absent";
                }
                else if(which == 2) {
                    status = "leave";
                }
                else {
                    status = "";
                }

                Iterator iterator = this.activity.students.iterator();
                while(iterator.hasNext()) {
                    ((AttendanceRecord) iterator.next()).status = status;
                }

                if(this.activity.adapter != null) {
                    this.activity.adapter.notifyChanged();
                }

                Toast.makeText(this.activity, "Status updated for all students", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
