package unnamed;

import java.util.ArrayList;

/**
 * Library-internal (RecyclerView's DefaultItemAnimator): the change animations running, the
 * duration of a change, and the batches of changes waiting.
 */
public class ItemChangeAnimator {
    /**
     * The change animations now running.
     */
    public final ArrayList changeAnimations = new ArrayList();
    public final ArrayList changesList = new ArrayList();
    /**
     * In milliseconds; 250 unless a caller changes it.
     */
    public long changeDuration = 250;
}
