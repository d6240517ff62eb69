package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cynetro.teacherapp.school.activity.QrScannerActivity;
import cynetro.teacherapp.school.activity.SelfAttendanceActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Click listener of several screens, told apart by the target's type, then by kind. QR scanner
 * (QrScannerActivity): 0 "Set status" opens the status choice, and as that dialog's listener
 * keeps the chosen status; 1 opens the app's system settings (to allow the camera).
 * Self attendance (SelfAttendanceActivity): 6 toolbar back; 7 Attendance tab; 8 Salary tab;
 * 9 reload; 10 arrival; 0 departure; 1 take selfie; 2 cancel the capture; 3 month choice (the
 * last twelve months), and as that dialog's listener loads the chosen month; 4 salary details;
 * 5 daily rows.
 */
public final class ClickHandler implements View.OnClickListener, DialogInterface.OnClickListener {
    /** The QR scanner's statuses: what is sent, and the choice's labels. */
    public static final String[] STATUSES = {"present", "absent", "leave"};
    /**
     * Same order as STATUSES: label i names STATUSES[i], so index 1 is "Absent" for "absent".
     */
    public static final String[] STATUS_LABELS = {"Present", "Absent", "Leave"};

    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The target's type is checked before kind, because both screens use the kinds 0 and 1.
        if (target instanceof SelfAttendanceActivity) {
            onSelfAttendanceClick((SelfAttendanceActivity) target);
            return;
        }
        if (target instanceof QrScannerActivity) {
            QrScannerActivity activity = (QrScannerActivity) target;
            switch (kind) {
                case 0: {
                    // The chosen status is kept in lastScannedValue.
                    int checked = -1;
                    // With no status chosen yet, checked stays -1 and the dialog preselects
                    // nothing.
                    for (int i = 0; i < STATUSES.length; i++) {
                        if (STATUSES[i].equals(activity.lastScannedValue)) {
                            checked = i;
                        }
                    }
                    new AlertDialog.Builder(activity)
                            .setTitle("Select attendance status")
                            .setSingleChoiceItems(STATUS_LABELS, checked, this)
                            .show();
                    break;
                }
                case 1:
                    // Opens this app's details page, where the camera can be allowed.
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                    break;
                default:
                    break;
            }
        }
    }

    private void onSelfAttendanceClick(SelfAttendanceActivity activity) {
        switch (kind) {
            case 6:
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 7:
                activity.setSalaryMode(false);
                break;
            case 8:
                activity.setSalaryMode(true);
                break;
            case 9:
                activity.loadAttendance();
                break;
            case 10:
                activity.startCapture("in");
                break;
            case 0:
                activity.startCapture("out");
                break;
            case 1:
                // Does nothing unless the camera is bound. The button is disabled first, so a
                // second tap cannot request another selfie.
                if (activity.capturing && activity.cameraSession != null) {
                    activity.binding.takeSelfie.setEnabled(false);
                    activity.cameraSession.requestSelfie();
                }
                break;
            case 2:
                // A reply or location fix still on its way for this capture is dropped.
                activity.requestId++;
                activity.stopLocationUpdates();
                activity.resetCapture();
                activity.setLoading(false);
                activity.showMessage("Capture cancelled. Attendance was not saved.", false);
                break;
            case 3: {
                String[] months = recentMonths();
                String[] labels = new String[months.length];
                int checked = -1;
                for (int i = 0; i < months.length; i++) {
                    // Appending "-01" makes a full date the formatter can read, which is then
                    // shown as "MMMM yyyy".
                    labels[i] = activity.formatDate(months[i] + "-01", "MMMM yyyy");
                    // Preselects the current month; checked stays -1 when it is older than the
                    // twelve months listed.
                    if (months[i].equals(activity.month)) checked = i;
                }
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.attendance_select_month)
                        .setSingleChoiceItems(labels, checked, this)
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
            }
            case 4:
                activity.toggleDetails(activity.binding.salaryDetails, activity.binding.toggleSalaryDetails);
                break;
            case 5:
                activity.toggleDetails(activity.binding.dayRows, activity.binding.toggleDayDetails);
                // Rows are drawn on opening: a load draws them only into an open section.
                if (activity.binding.dayRows.getVisibility() == View.VISIBLE) activity.renderDayRows();
                break;
            default:
                break;
        }
    }

    /** The month choice: "yyyy-MM" of the current month and the eleven before it, newest first. */
    public static String[] recentMonths() {
        // Newest first: index 0 is this month and index 11 is eleven months back.
        Calendar calendar = Calendar.getInstance();
        // Day 1, so every date reached by stepping back is the first of its month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Locale.US keeps ASCII digits, so the values match activity.month whatever the device
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.US);
        String[] months = new String[12];
        for (int i = 0; i < months.length; i++) {
            months[i] = format.format(calendar.getTime());
            calendar.add(Calendar.MONTH, -1);
        }
        return months;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (target instanceof SelfAttendanceActivity && kind == 3) {
            SelfAttendanceActivity activity = (SelfAttendanceActivity) target;
            dialog.dismiss();
            // which is the label's index, and recentMonths() rebuilds the list in the same order.
            String chosen = recentMonths()[which];
            // Ignored while a load or upload is running, or when the month is unchanged; the
            // dialog closes anyway.
            if (activity.loading || activity.uploading || chosen.equals(activity.month)) return;
            activity.month = chosen;
            // Clears the salary views, so figures from the previous month do not stay on screen.
            activity.resetSalaryViews(true);
            activity.loadAttendance();
            return;
        }
        if (target instanceof QrScannerActivity && kind == 0) {
            QrScannerActivity activity = (QrScannerActivity) target;
            // which indexes STATUSES and STATUS_LABELS alike. Kind 0 reads lastScannedValue to
            // preselect this choice next time.
            activity.lastScannedValue = STATUSES[which];
            activity.binding.selectedStatusText.setText("Status: " + STATUS_LABELS[which]);
            dialog.dismiss();
        }
    }
}
