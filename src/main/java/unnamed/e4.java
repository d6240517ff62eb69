package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/**
 * A dialog builder's settings, in the fields of appcompat's AlertController.AlertParams: context a
 * and its inflater b, icon id c and drawable d, title e or custom title f, message g, positive
 * h/i, negative j/k and neutral l/m buttons, cancelable n, cancel o, dismiss p and key q
 * listeners, items r or adapter s with click listener t, view u, multi-choice w, single-choice x
 * with checked item y, checkbox listener z.
 */
public final class e4 extends DialogParams {
    public final Context a;
    public final LayoutInflater b;
    public int c;
    public Drawable d;
    public CharSequence e;
    public View f;
    public CharSequence g;
    public CharSequence h;
    public DialogInterface.OnClickListener i;
    public CharSequence j;
    public DialogInterface.OnClickListener k;
    public CharSequence l;
    public DialogInterface.OnClickListener m;
    public boolean n = true;
    public DialogInterface.OnCancelListener o;
    public DialogInterface.OnDismissListener p;
    public DialogInterface.OnKeyListener q;
    public CharSequence[] r;
    public ListAdapter s;
    public DialogInterface.OnClickListener t;
    public View u;
    public boolean w;
    public boolean x;
    public int y;
    public DialogInterface.OnMultiChoiceClickListener z;

    public e4(Context context) {
        this.a = context;
        this.b = LayoutInflater.from(context);
    }
}
