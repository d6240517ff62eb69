package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import cynetro.teacherapp.school.activity.QrScannerActivity;
import cynetro.teacherapp.school.service.AttendanceService;

/**
 * "Submit" of the QR scanner's confirm dialog: sends the scanned student's attendance today, with
 * the chosen status, through AttendanceService.
 */
public final class SubmitHandler implements DialogInterface.OnClickListener {
    public final QrScannerActivity activity;
    public final String studentId;
    public final String classId;
    public final String sectionId;

    /**
     * The ids are fixed when the dialog is built. The status is read from the activity only at
     * click time.
     */
    public SubmitHandler(QrScannerActivity activity, String studentId, String classId, String sectionId) {
        this.activity = activity;
        this.studentId = studentId;
        this.classId = classId;
        this.sectionId = sectionId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // lastScannedValue holds the chosen status.
        AttendanceService.submitOne(activity, studentId, classId, sectionId, activity.lastScannedValue);
        // The toast shows right after the call, before any result, so it reports the send as
        // started, not done.
        Toast.makeText(activity, "Submitting attendance...", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
