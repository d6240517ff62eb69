package unnamed;

/** Owns a popup: gives it and is told when it is dismissed. */
public interface PopupOwner {
    ShowablePopup getPopup();

    /**
     * Called after the popup given by getPopup is dismissed.
     */
    void onPopupDismissed();
}
