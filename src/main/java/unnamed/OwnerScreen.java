package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A screen whose list a sort menu reorders: its sort mode, its adapter, its list view and its reload. */
public abstract class OwnerScreen {
    public int sortMode;
    public RecyclerView.Adapter sorter;
    public Binding binding;

    /**
     * Each screen rebuilds its own list.
     */
    public abstract void reload();

    /** The screen's bound list. */
    public static final class Binding {
        /**
         * Typed Object; callers cast it to the list view they expect.
         */
        public Object recycler;
    }
}
