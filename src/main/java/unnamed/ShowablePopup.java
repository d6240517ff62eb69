package unnamed;

/** A popup that can say whether it is showing (appcompat's ShowableListMenu). */
public interface ShowablePopup {
    /**
     * True while the popup is currently shown on screen.
     */
    boolean isShowing();
}
