package unnamed;

import android.view.View;

/** Library-internal (media3 UI): the player controls' layout manager, which shows or hides a control button. */
public interface ButtonController {
    /**
     * Shows the button view when show is true, otherwise hides it.
     */
    void attach(View view, boolean show);
}
