package cynetro.teacherapp.school.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.util.Log;
import android.widget.Toast;

/**
 * Receives the status of an app update's install session (action
 * cynetro.teacherapp.school.ACTION_INSTALL_COMPLETE, sent by the package installer for the session
 * TaskRunner2 kind 9 commits): opens the system confirmation when the user must approve the
 * install, and tells the user when it succeeded or failed.
 */
public class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing status counts as a failure.
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (confirm != null) {
                // Started from a receiver's context rather than an activity, so the confirmation
                // needs a new task.
                confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(confirm);
            }
        } else if (status == PackageInstaller.STATUS_SUCCESS) {
            Toast.makeText(context, "App updated", Toast.LENGTH_LONG).show();
        } else {
            String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
            Log.e("Installer", "Install failed: " + message);
            // Shows the numeric status when there is no message.
            Toast.makeText(context, "Update failed: " + (message != null ? message : status), Toast.LENGTH_LONG).show();
        }
    }
}
