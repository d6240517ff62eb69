package unnamed;

/**
 * Library-internal: a count of pending operations.
 */
public class CounterHolder {
    /**
     * A plain int that is neither atomic nor volatile, starting at zero.
     */
    public int pendingCount;
}
