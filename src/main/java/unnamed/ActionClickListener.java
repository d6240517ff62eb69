/*
 * Dispatches button clicks for several screens. onClick picks a handler by the runtime type of
 * target, and any other type is ignored. Each handler then acts on kind. Confirming dialogs pass
 * the follow-up work to AttendanceClickListener with kinds 0, 2 and 1. A row click sends that one
 * student through AttendanceService and marks the row locally. The photo editor's save sets the
 * editor's isBusy flag and hands off to TaskRunner 13 on the editor's executor.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cynetro.teacherapp.school.activity.HomeworkPhotoEditorActivity;
import cynetro.teacherapp.school.activity.QrScannerActivity;
import cynetro.teacherapp.school.activity.SettingsActivity;
import cynetro.teacherapp.school.activity.StudentListActivity;
import cynetro.teacherapp.school.service.AttendanceService;
import cynetro.teacherapp.school.view.HomeworkPhotoEditorView;
import cynetro.teacherapp.thholychildacademy.R;

/**
 * Click listener of several screens, told apart by the target's type, then by kind. Class
 * attendance (StudentListActivity): 0 back, 1 settings, 2 submit (asks first), 3 one status for
 * all, 4 QR scanner, 5 clear the search, 6 sort order. A class attendance row (AttendanceViews):
 * 0 submits that student's attendance alone. Homework photo editor (HomeworkPhotoEditorActivity):
 * 0 close without a result, 1 undo, 2 reset, 3 use the edited photo (saved in the background).
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * The screen or row holder the click belongs to; its type, not kind, picks the handler.
     */
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof StudentListActivity) {
            onStudentList((StudentListActivity) target);
        } else if (target instanceof AttendanceViews) {
            onAttendanceRow((AttendanceViews) target);
        } else if (target instanceof HomeworkPhotoEditorActivity) {
            onPhotoEditor((HomeworkPhotoEditorActivity) target);
        }
    }

    private void onPhotoEditor(HomeworkPhotoEditorActivity editor) {
        HomeworkPhotoEditorView editorView = editor.binding.editorView;
        switch (kind) {
            case 0:
                editor.finish();
                break;
            case 1:
                editorView.undo();
                break;
            case 2:
                editorView.reset();
                break;
            case 3:
                // Ignored while a save is already running or when there is nothing edited to save.
                if (editor.isBusy || !editor.hasEdits) {
                    break;
                }
                // The controls stay locked until the save ends: TaskRunner 13 captures the editor
                // view on the editor's worker thread.
                editor.isBusy = true;
                editor.setControlsEnabled(false);
                editor.binding.usePhotoButton.setEnabled(false);
                editor.binding.loadingBar.setVisibility(View.VISIBLE);
                editor.executor.execute(new TaskRunner(13, editor));
                break;
            default:
                break;
        }
    }

    private void onStudentList(StudentListActivity activity) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            case 2:
                new AlertDialog.Builder(activity)
                        .setTitle("Submit Attendance")
                        .setMessage("Submit today's attendance for " + activity.students.size() + " students?")
                        .setPositiveButton("Submit", new AttendanceClickListener(activity, 0))
                        .setNegativeButton("Cancel", null)
                        .show();
                break;
            case 3:
                // With no students, only a toast is shown and no dialog opens.
                if (activity.students.isEmpty()) {
                    Toast.makeText(activity, R.string.no_students_to_change, Toast.LENGTH_SHORT).show();
                    break;
                }
                new AlertDialog.Builder(activity)
                        .setTitle("Mark all students as")
                        .setItems(new String[] {"Present", "Absent", "Leave"}, new AttendanceClickListener(activity, 2))
                        .show();
                break;
            case 4:
                activity.startActivity(new Intent(activity, QrScannerActivity.class));
                break;
            case 5:
                activity.binding.searchBox.setText("");
                break;
            case 6:
                new AlertDialog.Builder(activity)
                        .setTitle("Sort by")
                        .setSingleChoiceItems(StudentAttendanceAdapter.SORT_LABELS, activity.sortMode,
                                new AttendanceClickListener(activity, 1))
                        .show();
                break;
            default:
                break;
        }
    }

    private void onAttendanceRow(AttendanceViews views) {
        // A row that is being removed or rebound has no adapter position, and its click is
        // ignored; so is any kind other than 0.
        int position = views.getBindingAdapterPosition();
        if (kind != 0 || position == RecyclerView.NO_POSITION) {
            return;
        }
        // Reads from host.shown, the list the adapter currently displays, by adapter position.
        AttendanceRecord record = views.host.shown.get(position);
        AttendanceService.submitOne(views.itemView.getContext(), record.studentId, record.classId, record.sectionId,
                record.status);
        // Shown as submitted until the status changes again; the service reports the server's answer.
        record.changed = true;
        // Redraws only this row so its changed flag shows.
        views.host.notifyItemChanged(position);
    }
}
