package unnamed;

/** A node of a doubly linked list. */
public class ListNode {
    /**
     * previous and next must be updated together for the list to stay consistent.
     */
    public ListNode previous;
    public ListNode next;
}
