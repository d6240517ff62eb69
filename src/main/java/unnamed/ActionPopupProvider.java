package unnamed;

/** The action menu's popup provider; its owner holds the popup of the action button's submenu. */
public class ActionPopupProvider extends PopupProvider {
    /**
     * Null until assigned; nothing in this class sets it.
     */
    public OverflowPresenter owner;
}
