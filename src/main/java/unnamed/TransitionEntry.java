package unnamed;

import androidx.fragment.app.Fragment;

/** A fragment's pending visibility change: the fragment and the visibility its view ends with. */
public class TransitionEntry {
    public int state;
    public Fragment holder;
}
