/*
 * Carries a dialog's settings as plain mutable fields. The constructor fixes only the context and
 * an inflater derived from it. Every other field keeps its Java default (null, false or 0) until
 * set, except cancelable, which starts true. Nothing here reads the fields or builds a dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/**
 * A dialog builder's settings, in the fields of appcompat's AlertController.AlertParams (not
 * reachable outside appcompat's package).
 */
public final class AlertParams extends DialogParams {
    public final Context context;
    public final LayoutInflater inflater;
    public int iconId;
    public Drawable icon;
    public CharSequence title;
    public View customTitleView;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;
    public boolean cancelable = true;
    public DialogInterface.OnCancelListener onCancelListener;
    public DialogInterface.OnDismissListener onDismissListener;
    public DialogInterface.OnKeyListener onKeyListener;
    public CharSequence[] items;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener onClickListener;
    public View view;
    public boolean isMultiChoice;
    public boolean isSingleChoice;
    public int checkedItem;
    public DialogInterface.OnMultiChoiceClickListener onCheckboxClickListener;

    public AlertParams(Context context) {
        this.context = context;
        // LayoutInflater.from takes the inflater from the same context, so views inflated with it
        // use that context's theme and resources; a different context needs a new AlertParams.
        this.inflater = LayoutInflater.from(context);
    }
}
