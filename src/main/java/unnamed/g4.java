package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/** The rows of a dialog's item list (appcompat's AlertController.CheckedItemAdapter). */
public final class g4 extends ArrayAdapter<CharSequence> {
    public g4(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
        super(context, resource, textViewResourceId, objects);
    }
}
