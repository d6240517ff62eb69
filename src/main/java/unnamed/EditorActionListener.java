package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's Next or Enter in a mark field of a marks sheet row (kind 0 written, 1 oral):
 * the screen moves on to the next field by itself.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final MarksRowHolder holder;
    public final int kind;

    public EditorActionListener(MarksRowHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Set before handleEditorAction runs, so it is already true inside that call.
        holder.activity.autoAdvance = true;
        // Kind 0 counts as the written field and any other kind as oral. The return value says
        // whether the action was consumed.
        return holder.activity.handleEditorAction(holder.row, kind == 0, actionId, event);
    }
}
