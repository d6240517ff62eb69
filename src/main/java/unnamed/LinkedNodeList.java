package unnamed;

/** A doubly linked list of nodes (androidx.arch.core's SafeIterableMap). */
public class LinkedNodeList {
    /**
     * The first node; the rest is reached through each node's next link.
     */
    public ListNode head;
}
