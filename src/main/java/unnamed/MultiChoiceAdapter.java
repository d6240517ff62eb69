/*
 * Lists the given items, putting each one's text in android.R.id.text1 of the resource layout.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** The rows of a dialog's multi-choice list. */
public final class MultiChoiceAdapter extends ArrayAdapter<CharSequence> {
    public MultiChoiceAdapter(AlertParams params, Context context, int resource, CharSequence[] items, ListView listView) {
        super(context, resource, android.R.id.text1, items);
    }
}
