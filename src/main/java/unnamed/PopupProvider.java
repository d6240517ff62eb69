package unnamed;

/** Gives an action item's popup (appcompat's ActionMenuItemView.PopupCallback). */
public class PopupProvider {
}
