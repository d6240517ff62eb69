package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * What a DialogBuilder sets on its dialog, in the fields of appcompat's package-private
 * AlertController. The view's spacing is not given. Buttons go straight to the dialog.
 */
public final class AlertDialogController extends DialogHolder {
    public CharSequence title;
    public CharSequence message;
    public ListView listView;
    public View view;
    public boolean viewSpacingSpecified;
    public int iconId;
    public Drawable icon;
    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public View customTitleView;
    public ListAdapter adapter;
    public int checkedItem;
    public int listLayout;
    public int multiChoiceItemLayout;
    public int singleChoiceItemLayout;
    public int listItemLayout;

    /**
     * Runs in AppAlertDialog's field initializer, after AlertDialog's constructor, so there is one
     * per dialog.
     */
    public AlertDialogController(AppAlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * AlertDialog.setButton must be called before the dialog is shown; buttons set later do not
     * appear.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        ((AppAlertDialog) dialog).setButton(whichButton, text, listener);
    }
}
