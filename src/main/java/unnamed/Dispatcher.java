package unnamed;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * androidx's FragmentManager, with its primary navigation fragment and its back stack pop
 * (popBackStackState is private to FragmentManager, so nothing is popped here).
 */
public class Dispatcher extends FragmentManager {
    public Holder primaryHolder;

    public static boolean isLoggable(int level) {
        return isLoggingEnabled(level);
    }

    public boolean popState(ArrayList records, ArrayList isPop, int index, int flags) {
        return false;
    }
}
