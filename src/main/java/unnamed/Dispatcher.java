package unnamed;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import androidx.fragment.app.Fragment;

/**
 * androidx's FragmentManager, with its primary navigation fragment and its back stack pop
 * (popBackStackState is private to FragmentManager, so nothing is popped here), and its started
 * requests and fragments by "who" (both private to FragmentManager: these stand in, empty).
 */
public class Dispatcher extends FragmentManager {
    public Fragment primaryHolder;
    public final ArrayDeque<PendingResult> pendingResults = new ArrayDeque<>();
    public final Fragments fragments = new Fragments();

    /**
     * Delegates to FragmentManager's own check for level.
     */
    public static boolean isLoggable(int level) {
        return isLoggingEnabled(level);
    }

    /**
     * Always returns false and pops nothing; the arguments are ignored.
     */
    public boolean popState(ArrayList records, ArrayList isPop, int index, int flags) {
        return false;
    }

    /** The fragments by their internal "who" name. */
    public static final class Fragments {
        /**
         * Always returns null, whatever who is.
         */
        public Fragment findByWho(String who) {
            return null;
        }
    }
}
