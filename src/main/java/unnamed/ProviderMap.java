package unnamed;

import java.util.WeakHashMap;

/**
 * Library-internal (androidx.arch.core): the providers of a saved-state registry by key
 * (SafeIterableMap), with the iterators running over it.
 */
public class ProviderMap extends LinkedNodeList {
    /**
     * Weak keys: an entry goes once nothing else holds its key.
     */
    public final WeakHashMap entries = new WeakHashMap();
}
