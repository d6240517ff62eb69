package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/** Turns the clicked position of a dropdown back into its value, for the selection listener. */
public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final DropdownSelectionListener listener;
    public final List<String> values;

    public DropdownItemClickListener(DropdownSelectionListener listener, List<String> values) {
        this.listener = listener;
        this.values = values;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside values are ignored, so values must list the items in adapter order.
        if (position >= 0 && position < values.size()) {
            listener.onSelected(values.get(position));
        }
    }
}
