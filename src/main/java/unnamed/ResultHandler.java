package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.preference.TwoStatePreference;

import cynetro.teacherapp.school.activity.QrScannerActivity;
import cynetro.teacherapp.school.activity.SettingsActivity;
import cynetro.teacherapp.thholychildacademy.R;

/**
 * Answers of permission requests, by kind. Kind 0: the QR scanner's camera. Kind 2: the
 * notification permission asked when the departure reminder is switched on in Settings; granted,
 * the reminder is scheduled, refused, the switch goes back off.
 */
public final class ResultHandler implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final Object target;

    public ResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        switch (kind) {
            case 0: {
                // The QR scanner's camera: granted, the scanner shows and starts; refused, the panel
                // that leads to the app's settings shows instead.
                QrScannerActivity activity = (QrScannerActivity) target;
                // With no binding there is nothing to update, so the answer is dropped.
                if (activity.binding == null) {
                    return;
                }
                // A null answer counts as refused.
                boolean allowed = Boolean.TRUE.equals(granted);
                activity.binding.permissionDeniedContainer.setVisibility(allowed ? View.GONE : View.VISIBLE);
                activity.binding.scannerContainer.setVisibility(allowed ? View.VISIBLE : View.GONE);
                if (allowed) {
                    // Only a grant resumes scanning; after a refusal the scanner stays hidden and
                    // paused.
                    activity.binding.barcodeScannerView.resume();
                }
                break;
            }
            case 2: {
                SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment) target;
                // A detached fragment has no context, so the answer is dropped.
                if (fragment.getContext() == null) {
                    return;
                }
                if (!Boolean.TRUE.equals(granted)) {
                    TwoStatePreference reminder = fragment.findPreference(AppSettingsHelper.KEY_REMINDER);
                    if (reminder != null) {
                        reminder.setChecked(false);
                    }
                    Toast.makeText(fragment.getContext(), R.string.notifications_denied, Toast.LENGTH_SHORT).show();
                }
                // Runs after a grant or a refusal, once the switch is reset, so scheduling sees
                // the final setting.
                AppSettingsHelper.refresh(fragment.requireContext());
                break;
            }
            // Kinds other than 0 and 2 do nothing.
            default:
                break;
        }
    }
}
