package unnamed;

import android.content.DialogInterface;

/** A dialog's key listener. */
public interface DialogKeyListener extends DialogInterface.OnKeyListener {
}
