package unnamed;

import androidx.fragment.app.Fragment;

/** A fragment's pending visibility change: the fragment and the visibility its view ends with. */
public class TransitionEntry {
    public int state;
    public Fragment holder;
    /** The signals of the effects still running; the entry is idle once the last is removed. */
    public final java.util.Set callbacks = new java.util.HashSet();
    public boolean idle;

    public void notifyIdle() {
        idle = true;
    }
}
