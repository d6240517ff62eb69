package unnamed;

import cynetro.teacherapp.school.activity.MarksEntryActivity;

import java.util.List;

public final class ImeVisibilityCallback extends InsetsAnimationCallback {
    public final MarksEntryActivity activity;

    public ImeVisibilityCallback(MarksEntryActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public void onStart(InsetsAnimation animation) {
        // Only animations whose type mask has bit 8 set are handled. All others are ignored.
        if ((animation.compat.getTypeMask() & 8) != 0) {
            MarksEntryActivity activity = this.activity;
            // Counts running matching animations and cancels any pending focus check while one
            // runs.
            activity.focusAttempts++;
            activity.binding.listContainer.removeCallbacks(activity.focusRunnable);
        }
    }

    @Override
    public void onEnd(InsetsAnimation animation) {
        if ((animation.compat.getTypeMask() & 8) != 0) {
            MarksEntryActivity activity = this.activity;
            // The count is clamped at zero, so an onEnd without a matching onStart cannot drive it
            // negative.
            activity.focusAttempts = Math.max(0, activity.focusAttempts - 1);
            activity.scheduleFocusCheck();
            activity.needsScrollCheck = true;
            activity.binding.scrollContainer.post(new TaskRunner(15, this));
        }
    }

    @Override
    public InsetsState onProgress(InsetsState insets, List runningAnimations) {
        // Insets pass through unchanged.
        return insets;
    }
}
