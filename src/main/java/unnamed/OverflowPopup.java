package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;

/** Library-internal (appcompat): the overflow menu's popup (ActionMenuPresenter's OverflowPopup). */
public class OverflowPopup {
    public View anchor;
    public MenuPopupHelper helper;

    public boolean isShowing() {
        // False while no helper is set.
        return helper != null && helper.isShowing();
    }

    /** Shows the popup at x, y from the anchor (offsets and title go with MenuPopupHelper's own form). */
    public void showPopup(int x, int y, boolean useOffsets, boolean showTitle) {
        // With no helper the call does nothing and shows no popup.
        if (helper != null) {
            helper.tryShow(x, y);
        }
    }
}
