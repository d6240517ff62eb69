package unnamed;

/** An iterator over a node list that is told when a node is removed. */
public abstract class AbstractNodeIterator {
    /**
     * Called with each node that is removed from the iterated list.
     */
    public abstract void onNodeRemoved(ListNode node);
}
