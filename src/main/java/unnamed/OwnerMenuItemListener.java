/*
 * Popup menu listener that stores the chosen item's id as the owner's sort mode. It then reloads
 * and refreshes the owner's list, scrolls back to the top, and always reports the click as
 * handled.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

public final class OwnerMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final OwnerScreen owner;

    public OwnerMenuItemListener(OwnerScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        OwnerScreen ownerScreen = this.owner;
        ownerScreen.sortMode = itemId;
        ownerScreen.reload();
        ownerScreen.sorter.notifyDataSetChanged();
        ((RecyclerView) ownerScreen.binding.recycler).scrollToPosition(0);
        return true;
    }
}
