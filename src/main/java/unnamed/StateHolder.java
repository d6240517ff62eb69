package unnamed;

/**
 * Library-internal: a state value with the handler its change notices go to (LoopingHandler).
 */
public class StateHolder {
    /**
     * Both fields start null until the owner sets them.
     */
    public Object state;
    public Object dispatcher;
}
