/*
 * Walks a LinkedNodeList from its head along next links. atStart marks that nothing has been
 * returned yet, so next() yields list.head; after that, current holds the last returned node.
 * onNodeRemoved keeps the cursor usable: if the current node is removed, current moves to its
 * predecessor, or back to the start when there is none, and iteration continues from there.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends AbstractNodeIterator implements Iterator {
    public ListNode current;
    public final LinkedNodeList list;
    public boolean atStart;

    public NodeIterator(LinkedNodeList linkedNodeList) {
        this.list = linkedNodeList;
        this.atStart = true;
    }

    // Steps back when the node under the cursor is removed
    @Override
    public final void onNodeRemoved(ListNode listNode) {
        ListNode currentNode = this.current;
        if (listNode == currentNode) {
            ListNode previousNode = currentNode.previous;
            this.current = previousNode;
            this.atStart = previousNode == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.atStart) {
            if (this.list.head == null) {
                return false;
            }
            return true;
        }
        ListNode listNode = this.current;
        if (listNode == null || listNode.next == null) {
            return false;
        }
        return true;
    }

    @Override
    public final Object next() {
        if (this.atStart) {
            this.atStart = false;
            ListNode listNode = this.list.head;
            this.current = listNode;
            return listNode;
        }
        ListNode currentNode = this.current;
        ListNode result = null;
        // Past the end, next() returns null and leaves current null, after which hasNext() stays
        // false.
        ListNode nextNode = currentNode != null ? currentNode.next : null;
        this.current = nextNode;
        if (nextNode != null) {
            result = nextNode;
        }
        return result;
    }
}
