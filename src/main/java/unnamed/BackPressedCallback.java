package unnamed;

import androidx.activity.OnBackPressedCallback;

import cynetro.teacherapp.school.activity.MarksEntryActivity;

/**
 * Back on the marks entry screen: with unsaved marks it asks first ("Unsaved marks"); the screen
 * closes once nothing is left to lose (TaskRunner kind 16).
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final MarksEntryActivity activity;
    public final ActivityHolder holder = new ActivityHolder();

    public BackPressedCallback(MarksEntryActivity activity) {
        // Enabled from the start, so this callback always takes Back on the screen.
        super(true);
        this.activity = activity;
        // Task kind 16 reaches the screen through this holder.
        this.holder.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // The discard prompt decides; kind 16 closes the screen once nothing is left to lose.
        activity.confirmDiscardThen(new TaskRunner(16, holder));
    }
}
