package unnamed;

import android.widget.AutoCompleteTextView;

/**
 * Library-internal: keeps track of whether a text field's drop-down is showing.
 */
public abstract class PopupController {
    public AutoCompleteTextView popup;
    public boolean showing;

    /**
     * Updates showing for popup, the text field whose drop-down it tracks.
     */
    public abstract void setShowing(boolean showing);
}
