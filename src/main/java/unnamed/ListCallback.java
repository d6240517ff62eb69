package unnamed;

import java.util.List;

/** Library-internal: told when a list of items changes. */
public interface ListCallback {
    /**
     * Receives the list after the change, as a raw List.
     */
    void onItemsChanged(List items);
}
