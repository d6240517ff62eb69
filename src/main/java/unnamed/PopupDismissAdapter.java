/*
 * Passes a PopupWindow dismissal straight to its owner's onPopupDismissed callback.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissAdapter implements PopupWindow.OnDismissListener
{
    public final PopupOwner host;
    
    public PopupDismissAdapter(final PopupOwner host) {
        this.host = host;
    }
    
    @Override
    public final void onDismiss() {
        this.host.onPopupDismissed();
    }
}
