package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** Reports a click on a dialog's multi-choice row to the checkbox listener, with the new state. */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertParams params;
    public final ListView listView;
    public final AlertDialogController controller;

    public ListItemClickListener(AlertParams params, ListView listView, AlertDialogController controller) {
        this.params = params;
        this.listView = listView;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The checked state is read after the click has toggled it, so the listener receives the
        // new state. The dialog passed on is the controller's.
        params.onCheckboxClickListener.onClick(controller.dialog, position, listView.isItemChecked(position));
    }
}
