package unnamed;

import android.content.DialogInterface;

/** Holds the dialog that list clicks report to and dismiss. */
public class DialogHolder {
    /**
     * Null until a dialog is assigned.
     */
    public DialogInterface dialog;
}
