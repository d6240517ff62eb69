package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/** Library-internal (appcompat cascading menu): one open menu. */
public final class MenuEntry {
    /**
     * The menu this entry stands for while it is open.
     */
    public final MenuBuilder menu;

    public MenuEntry(MenuBuilder menu) {
        this.menu = menu;
    }
}
