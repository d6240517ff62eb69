package unnamed;

import java.util.HashSet;

/** Keeps the observers still pending and refreshes them one by one. */
public abstract class ObserverRegistry {
    /**
     * Raw set of observers not yet refreshed; starts empty.
     */
    public final HashSet pending = new HashSet();

    public abstract void refreshItem(ObservedItem item);
}
