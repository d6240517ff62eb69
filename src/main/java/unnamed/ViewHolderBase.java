package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder of one view: the app's list rows (RecyclerView.ViewHolder) and the menus' touch
 * forwarders, which give their popup, invoke their item and show their overflow.
 */
public abstract class ViewHolderBase extends RecyclerView.ViewHolder {
    public ViewHolderBase(View itemView) {
        super(itemView);
    }

    public ShowablePopup getPopup() {
        return null;
    }

    public boolean invokeItem() {
        return false;
    }

    public boolean showOverflow() {
        return false;
    }
}
