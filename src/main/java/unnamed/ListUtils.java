package unnamed;

import java.util.List;

/**
 * Finds homework messages in the screen's list by their id, and adds new ones.
 */
public final class ListUtils {
    /** The index of the message with this id, or -1. */
    public static int indexOfId(String id, List<HomeWorkItem> items) {
        for (int i = 0; i < items.size(); i++) {
            // Comparing with id.equals means a null id throws, and an item whose id is null never
            // matches.
            if (id.equals(items.get(i).id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds a message the list does not hold yet (by id) at its end and returns its index; -1 when
     * the message is already there.
     */
    public static int addIfAbsent(List<HomeWorkItem> items, HomeWorkItem item) {
        // A linear scan by id, so a message whose id is already present is refused.
        if (indexOfId(item.id, items) >= 0) {
            return -1;
        }
        items.add(item);
        // Example: adding to a list of 3 messages returns index 3.
        return items.size() - 1;
    }
}
