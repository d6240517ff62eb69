package unnamed;

import java.util.Collection;

/**
 * Library-internal: listeners by key.
 */
public interface ListenerMap {
    /**
     * The listeners alone, without their keys, as a raw collection.
     */
    Collection values();
}
