package unnamed;

/**
 * Library-internal: capture result listeners (a HashSet), each removed once it is done.
 */
public class ResultListenerSet {
    /**
     * Typed as Object, so each use casts it to the set; a listener that is done is removed from
     * it.
     */
    public Object listeners;
}
