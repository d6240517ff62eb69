package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Library-internal (appcompat cascading menu): after a hover delay, closes the menu after the
 * hovered one and opens the hovered item's submenu.
 */
public final class HoverRunnable implements Runnable {
    public final TaggedHolder owner;
    public final MenuEntry next;
    public final MenuItem item;
    public final MenuBuilder menu;

    public HoverRunnable(TaggedHolder owner, MenuEntry next, MenuItem item, MenuBuilder menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        // Null when no menu follows the hovered one. False closes only that menu, not the whole
        // cascade.
        if (next != null) {
            next.menu.close(false);
        }
        // Only an enabled item with a submenu is acted on; otherwise the hover just closes the
        // following menu.
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, 0);
        }
    }
}
