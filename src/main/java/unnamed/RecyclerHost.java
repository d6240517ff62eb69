package unnamed;

import android.view.View;

/** Library-internal (RecyclerView bounds check): a layout manager's bounds and children. */
public interface RecyclerHost {
    int getScrollRange();

    int getChildCount();

    View getChildAt(int index);

    /**
     * Left and right edges include the item decorations, not only the child's own bounds.
     */
    int getDecoratedLeft(View view);

    int getDecoratedRight(View view);
}
