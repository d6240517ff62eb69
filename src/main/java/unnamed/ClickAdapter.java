/*
 * Dialog button listener that records the pressed button on its ChoiceDialog and then dismisses
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

public final class ClickAdapter implements DialogInterface.OnClickListener {
    public final ChoiceDialog dialog;

    public ClickAdapter(ChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ChoiceDialog owner = this.dialog;
        owner.clickedButton = which;
        // -1 clears any list selection, so only the button index remains as the result.
        owner.selectedIndex = -1;
        dialogInterface.dismiss();
    }
}
