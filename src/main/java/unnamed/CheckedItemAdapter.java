package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/** The rows of a dialog's item list (appcompat's AlertController.CheckedItemAdapter). */
public final class CheckedItemAdapter extends ArrayAdapter<CharSequence> {
    public CheckedItemAdapter(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
        // resource is the row layout; textViewResourceId is the TextView inside it that shows each
        // item.
        super(context, resource, textViewResourceId, objects);
    }
}
