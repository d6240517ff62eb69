package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/** Library-internal (appcompat): told of a menu's item selection and mode change. */
public interface MenuCallback {
    /**
     * Returns true when the selection was handled.
     */
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuChanged(MenuBuilder menu);
}
