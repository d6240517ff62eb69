package unnamed;

import android.content.DialogInterface;

/** A dialog's list settings: the item click listener and whether a click leaves the dialog open. */
public class DialogParams {
    public DialogInterface.OnClickListener itemClickListener;
    /**
     * False by default, so a click closes the dialog unless this is set.
     */
    public boolean keepOpenOnClick;
}
