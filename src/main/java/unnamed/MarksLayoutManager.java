package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The marks sheet's vertical list layout. Kind 0: the list does not scroll by itself to show a
 * focused field or its cursor; the activity places the focused row (keepFocusedMarkVisible).
 */
public final class MarksLayoutManager extends LinearLayoutManager {
    public final int kind;

    public MarksLayoutManager(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
            boolean focusedChildVisible) {
        // Kind 0 refuses the scroll request, so focusing a field or moving its cursor does not
        // move the list; other kinds keep the default.
        if (kind == 0) return false;
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
    }
}
