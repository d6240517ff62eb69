package unnamed;

/** Library-internal (androidx.core menu host): a registered menu provider and what handles its items. */
public final class MenuItemHandler {
    /**
     * Decides whether a selected item is consumed.
     */
    public final Delegate delegate;

    public MenuItemHandler(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Handles a selected menu item; true when it was consumed. */
    public interface Delegate {
        boolean handleMenuItem();
    }
}
