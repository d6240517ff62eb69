package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;

/** Invokes a menu item (appcompat's MenuBuilder.ItemInvoker). */
public interface ItemHandler {
    /**
     * The boolean result reports whether this handler took the item.
     */
    boolean canInvoke(MenuItemImpl item);
}
