package unnamed;

/**
 * The action menu's presenter (appcompat's ActionMenuPresenter): the action button's popup owner,
 * the overflow popup now posted or shown, and showing or dismissing the overflow.
 */
public class OverflowPresenter {
    /**
     * Owner of the action button's popup, kept apart from the overflow's owner.
     */
    public PopupOwner popupOwner;
    public PopupOwner overflowPopupOwner;
    public Object currentPopup;

    public void show() {
    }

    public void dismiss() {
    }
}
