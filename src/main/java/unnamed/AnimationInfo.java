package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Library-internal (RecyclerView's DefaultItemAnimator): a change of a row from one holder to another. */
public class AnimationInfo {
    public RecyclerView.ViewHolder oldHolder;
    public RecyclerView.ViewHolder newHolder;
    /**
     * fromX and fromY give where the change starts, toX and toY where it ends.
     */
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;
}
