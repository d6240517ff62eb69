package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cynetro.teacherapp.school.activity.QrScannerActivity;

/**
 * Click listener of several screens, told apart by the target's type, then by kind. QR scanner
 * (QrScannerActivity): 0 "Set status" opens the status choice, and as that dialog's listener
 * keeps the chosen status; 1 opens the app's system settings (to allow the camera).
 */
public final class ClickHandler implements View.OnClickListener, DialogInterface.OnClickListener {
    /** The QR scanner's statuses: what is sent, and the choice's labels. */
    public static final String[] STATUSES = {"present", "absent", "leave"};
    public static final String[] STATUS_LABELS = {"Present", "Absent", "Leave"};

    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof QrScannerActivity) {
            QrScannerActivity activity = (QrScannerActivity) target;
            switch (kind) {
                case 0: {
                    // The chosen status is kept in lastScannedValue.
                    int checked = -1;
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
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (target instanceof QrScannerActivity && kind == 0) {
            QrScannerActivity activity = (QrScannerActivity) target;
            activity.lastScannedValue = STATUSES[which];
            activity.binding.selectedStatusText.setText("Status: " + STATUS_LABELS[which]);
            dialog.dismiss();
        }
    }
}
