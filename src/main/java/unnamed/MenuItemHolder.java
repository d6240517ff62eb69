/*
 * Adapts either an action menu item view (mode 0) or an overflow button (mode 1) to
 * ViewHolderBase's popup hooks. In mode 1 the base class receives the anchor view while the view
 * field keeps the button, whose presenter supplies the popup, the dismissal and the showing.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class MenuItemHolder extends ViewHolderBase {
    public final int mode;
    public final View view;

    public MenuItemHolder(ActionMenuItemView actionView) {
        super(actionView);
        this.mode = 0;
        this.view = actionView;
    }

    public MenuItemHolder(OverflowButton view, OverflowButton anchor) {
        super(anchor);
        this.mode = 1;
        this.view = view;
    }

    @Override
    public final ShowablePopup getPopup() {
        ShowablePopup popup = null;
        switch(this.mode) {
            case 0: {
                PopupProvider provider = null; // W: mPopupCallback is package-private, no getter
                if(provider != null) {
                    PopupOwner popupOwner = ((ActionPopupProvider)provider).owner.popupOwner;
                    if(popupOwner != null) {
                        popup = popupOwner.getPopup();
                    }
                }

                return popup;
            }
            default: {
                // The popup comes from the presenter's overflow popup owner; with no owner the
                // result is null.
                PopupOwner popupOwner = ((OverflowButton)this.view).presenter.overflowPopupOwner;
                if(popupOwner != null) {
                    popup = popupOwner.getPopup();
                }

                return popup;
            }
        }
    }

    @Override
    public final boolean invokeItem() {
        switch(this.mode) {
            case 0: {
                ActionMenuItemView itemView = (ActionMenuItemView)this.view;
                ItemHandler handler = null; // U: mItemInvoker is package-private, no getter
                if(handler != null && handler.canInvoke(itemView.getItemData())) {
                    ShowablePopup popup = this.getPopup();
                    if(popup != null && popup.isShowing()) {
                        return true;
                    }
                }

                return false;
            }
            // In overflow mode invoking always dismisses through the presenter and reports the
            // event as handled.
            default: {
                ((OverflowButton)this.view).presenter.dismiss();
                return true;
            }
        }
    }

    @Override
    public boolean showOverflow() {
        switch(this.mode) {
            case 1: {
                OverflowPresenter presenter = ((OverflowButton)this.view).presenter;
                boolean result;
                // When the presenter already has a current popup, show is skipped and false is
                // returned; otherwise show runs and true is returned.
                if(presenter.currentPopup != null) {
                    result = false;
                }
                else {
                    presenter.show();
                    result = true;
                }

                return result;
            }
            // Item-view holders keep the base class behaviour.
            default:
                return super.showOverflow();
        }
    }
}
