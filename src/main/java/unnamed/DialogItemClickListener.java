/*
 * Forwards a clicked list row to params.itemClickListener, passing the holder's dialog and the row
 * position, and then dismisses that dialog unless params.keepOpenOnClick is set.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {

    public final DialogParams params;
    public final DialogHolder dialogHolder;


    public DialogItemClickListener(DialogParams params, DialogHolder dialogHolder) {
        this.params = params;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        DialogParams params = this.params;
        // The listener runs before any dismissal, so it still gets the dialog while it is showing.
        params.itemClickListener.onClick(this.dialogHolder.dialog, position);
        if (params.keepOpenOnClick) {
            return;
        }
        this.dialogHolder.dialog.dismiss();
    }
}
