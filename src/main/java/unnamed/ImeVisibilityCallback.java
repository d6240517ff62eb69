/*
 * A window-insets animation callback tied to MarksEntryActivity that reacts only to animations
 * including the IME. When one starts, it raises a counter and cancels the pending focus runnable.
 * When one ends, it lowers the counter, not below zero, schedules the focus check, flags a scroll
 * check and posts a task onto the marks list.
 */
package unnamed;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import cynetro.teacherapp.school.activity.MarksEntryActivity;

import java.util.List;

public final class ImeVisibilityCallback extends WindowInsetsAnimationCompat.Callback {
    public final MarksEntryActivity activity;

    public ImeVisibilityCallback(MarksEntryActivity activity) {
        // Continue-on-subtree dispatch lets descendant views also receive these animation
        // callbacks.
        super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
        this.activity = activity;
    }

    @Override
    public void onPrepare(WindowInsetsAnimationCompat animation) {
        if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
            MarksEntryActivity activity = this.activity;
            // The count rises once per IME animation start and falls once per end.
            activity.focusAttempts++;
            activity.binding.rootLayout.removeCallbacks(activity.focusRunnable);
        }
    }

    @Override
    public void onEnd(WindowInsetsAnimationCompat animation) {
        if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
            MarksEntryActivity activity = this.activity;
            // Clamped so an end without a matching start leaves the count at zero instead of
            // negative.
            activity.focusAttempts = Math.max(0, activity.focusAttempts - 1);
            activity.scheduleFocusCheck();
            activity.needsScrollCheck = true;
            activity.binding.marksList.post(new TaskRunner(15, this));
        }
    }

    @Override
    public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List runningAnimations) {
        // Insets pass through unchanged; nothing is consumed.
        return insets;
    }
}
