package unnamed;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.textfield.TextInputEditText;

import cynetro.teacherapp.school.activity.MarksEntryActivity;

/**
 * Runs after a mark field of the marks sheet took focus: if it is still the active field, its text
 * is selected (typing replaces it) and the keyboard is shown; then the settle check is scheduled.
 */
public final class FocusRunnable implements Runnable {
    public final MarksEntryActivity activity;
    public final MarksRow row;
    public final boolean theory;
    public final TextInputEditText input;

    public FocusRunnable(MarksEntryActivity activity, MarksRow row, boolean theory, TextInputEditText input) {
        this.activity = activity;
        this.row = row;
        this.theory = theory;
        this.input = input;
    }

    @Override
    public void run() {
        MarksEntryActivity activity = this.activity;
        // A null binding means the screen is gone.
        if (activity.binding == null) return;
        // Focus may have moved while this waited. Only the field that is still active gets
        // selected and gets the keyboard.
        if (input.hasFocus() && activity.activeRow == row && activity.activeTheoryFocus == theory) {
            input.selectAll();
            WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(input);
            // The controller can be null when the view is not attached to a window.
            if (controller != null) {
                controller.show(WindowInsetsCompat.Type.ime());
            }
        }
        // The settle check is scheduled in every case, even when this run is stale.
        activity.scheduleFocusCheck();
    }
}
