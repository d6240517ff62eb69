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
 * AlertController: title d, message e, list f, view g (h: its spacing is not given), icon id s
 * and drawable t with view u, title view v, message view w, custom title x, list adapter y and
 * checked item z, list layouts B, C, D, E. Buttons go straight to the dialog.
 */
public final class h4 extends DialogHolder {
    public CharSequence d;
    public CharSequence e;
    public ListView f;
    public View g;
    public boolean h;
    public int s;
    public Drawable t;
    public ImageView u;
    public TextView v;
    public TextView w;
    public View x;
    public ListAdapter y;
    public int z;
    public int B;
    public int C;
    public int D;
    public int E;

    public h4(AlertDialog2 dialog) {
        this.dialog = dialog;
    }

    public void c(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        ((AlertDialog2) dialog).setButton(whichButton, text, listener);
    }
}
