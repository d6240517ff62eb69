package unnamed;

import android.view.ViewTreeObserver;

import cynetro.teacherapp.school.activity.MarksEntryActivity;

/**
 * Global layout listener, by kind. Kind 1, the marks list: after each layout, runs the scroll check
 * a change asked for and applies a pending move to the next field once its row is laid out.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MarksEntryActivity activity;
    public final int kind;

    public LayoutListener(MarksEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        // Every kind other than 1 does nothing on layout.
        if (kind != 1) return;
        MarksEntryActivity activity = this.activity;
        if (activity.needsScrollCheck) {
            // Cleared before the check runs, so a layout triggered by the check itself does not
            // repeat it.
            activity.needsScrollCheck = false;
            activity.keepFocusedMarkVisible();
        }
        // Checked on every layout, after the scroll check, for as long as a row is pending.
        if (activity.pendingFocusRow != null) {
            activity.focusNextPendingRow();
        }
    }
}
