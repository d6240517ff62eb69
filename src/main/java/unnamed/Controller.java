package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/** A menu's callback: an item was chosen (true when handled), or the menu was created. */
public interface Controller {
    /**
     * Returning true marks the item as handled.
     */
    boolean onPlaybackSpeedSelected(MenuBuilder menu, MenuItem item);

    void onMenuCreated(MenuBuilder menu);
}
