package unnamed;

import android.view.View;

import cynetro.teacherapp.school.activity.HomeWorkActivity;
import cynetro.teacherapp.thholychildacademy.R;

/**
 * Shows a step of a homework send on the upload bar, on the UI thread: step 1 while the request is
 * prepared, step 2 while it is sent.
 */
public final class DialogStepRunnable implements Runnable {
    public final LoadingDialog dialog;
    public final int step;
    public final int kind;

    public DialogStepRunnable(LoadingDialog dialog, int step, int kind) {
        this.dialog = dialog;
        this.step = step;
        this.kind = kind;
    }

    @Override
    public void run() {
        HomeWorkActivity activity = dialog.activity;
        // The screen may be gone by the time this reaches the UI thread; its views are then left
        // alone.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.binding.uploadProgressContainer.setVisibility(View.VISIBLE);
        activity.binding.pbUploadProgress.setIndeterminate(true);
        // Any step other than 1 shows the sending text.
        activity.binding.tvUploadStatus.setText(step == 1 ? R.string.hw_preparing_media : R.string.hw_sending);
    }
}
