/*
 * Click handler for the marks screen, with mode picking the action. Mode 0 goes back and mode 1
 * asks the activity to confirm discarding changes. Any other mode checks the changed rows and
 * builds a save request. The save path stops at the first invalid row by scrolling to it and
 * showing a dialog. Otherwise it asks for confirmation before handing the JSON payload to a
 * SaveClickListener.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cynetro.teacherapp.school.activity.MarksEntryActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MarksClickListener implements View.OnClickListener {
    public final int mode;
    public final MarksEntryActivity activity;

    public MarksClickListener(MarksEntryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MarksEntryActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                activity.confirmDiscardThen(new ConfirmedAction(activity, 5));
                return;
            default:
                // Does nothing while loading or before the data is ready.
                if (!activity.loading && activity.ready) {
                    try {
                        JSONArray students = new JSONArray();
                        ArrayList allRows = activity.allRows;
                        int size = allRows.size();
                        int index = 0;
                        while (index < size) {
                            MarksRow row = (MarksRow) allRows.get(index);
                            index++;
                            // Only rows with unsaved changes that are not locked are sent.
                            if (row.dirty && !row.locked) {
                                // A row not marked absent fails when a part with a positive
                                // maximum holds an invalid mark; a maximum of 0 or less skips that
                                // part. For example, theoryMax 80 with practicalMax 0 checks only
                                // writtenMark.
                                if ((!row.excluded && ((activity.theoryMax > 0 && !MarksEntryActivity.isValidMark(row.writtenMark, activity.theoryMax)) || (activity.practicalMax > 0 && !MarksEntryActivity.isValidMark(row.oralMark, activity.practicalMax))))) {
                                    // Clears the search text, scrolls to the row's index in
                                    // visibleRows and names the student in a dialog. Returning
                                    // here sends nothing, even for rows already checked as valid.
                                    activity.binding.searchMarks.setText("");
                                    activity.binding.marksList.scrollToPosition(activity.visibleRows.indexOf(row));
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, 0).setTitle("Check marks for " + row.studentName);
                                    builder.setMessage("Enter both marks within the full marks shown, or mark the student absent. Use 0 for a zero score.");
                                    builder.setPositiveButton("OK", null);
                                    builder.show();
                                    return;
                                }
                                // Absent rows send "0" for both marks whatever was typed, with
                                // absent set true. Each student also carries its revision.
                                students.put(new JSONObject()
                                        .put("student_id", row.studentId)
                                        .put("revision", row.revision)
                                        .put("theory", row.excluded ? "0" : row.writtenMark)
                                        .put("practical", row.excluded ? "0" : row.oralMark)
                                        .put("absent", row.excluded));
                            }
                        }
                        // With no changed rows, no dialog is shown and no request is built.
                        if (students.length() == 0) {
                            return;
                        }
                        // Wraps the students array with the section, exam and subject ids and the
                        // two values read from the activity's context.
                        JSONObject payload = new JSONObject()
                                .put("section_id", activity.sectionId)
                                .put("exam_id", activity.examId)
                                .put("subject_id", activity.subjectId)
                                .put("academic_year", activity.context.getString("academic_year"))
                                .put("routine_version", activity.context.getString("routine_version"))
                                .put("students", students);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 0).setTitle("Save marks?");
                        builder.setMessage("Save changes for " + students.length() + " students in this subject?");
                        builder.setNegativeButton("Review", null);
                        // The request is handed on only when the user picks Save; Review just
                        // closes the dialog.
                        builder.setPositiveButton("Save", new SaveClickListener(activity, payload, 1));
                        builder.show();
                        return;
                    } catch (Exception e) {
                        // Any failure while building the payload shows this message instead of a
                        // dialog.
                        activity.binding.marksMessage.setText("Unable to prepare marks. Reload and try again.");
                        return;
                    }
                }
                return;
        }
    }
}
