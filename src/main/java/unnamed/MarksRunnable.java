package unnamed;

import cynetro.teacherapp.school.activity.MarksEntryActivity;

/**
 * Deferred steps of the marks entry screen, by kind. 0: the settle check after focus changed
 * (scheduleFocusCheck): when no mark field has focus and no move is pending, editing has ended
 * and the selectors come back. 1: the scroll check after the selectors were shown or hidden.
 * 2: focus back to the active field after a scroll. 3: the pending move to the next field.
 * 4: the search text changed, so the rows are filtered again.
 */
public final class MarksRunnable implements Runnable {
    public final MarksEntryActivity activity;
    public final int kind;

    public MarksRunnable(MarksEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        MarksEntryActivity activity = this.activity;
        // Once binding is null the screen's views are gone, so every kind of step is dropped.
        if (activity.binding == null) return;
        switch (kind) {
            case 0:
                // All three must hold. Without the pendingFocusRow check, a move to the next row,
                // which briefly leaves no field focused, would end editing.
                if (activity.focusState.active && activity.pendingFocusRow == null
                        && activity.getFocusedMarkField() == null) {
                    activity.clearFocusState();
                }
                return;
            case 1:
                if (activity.needsScrollCheck) {
                    // Cleared before scrolling, so repeated posts of kind 1 scroll only once until
                    // the flag is set again.
                    activity.needsScrollCheck = false;
                    activity.keepFocusedMarkVisible();
                }
                return;
            case 2:
                activity.focusPendingMark();
                return;
            case 3:
                activity.focusNextPendingRow();
                return;
            case 4:
                activity.applyFilter();
                return;
            // Unknown kinds do nothing.
            default:
                return;
        }
    }
}
