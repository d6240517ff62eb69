/*
 * A live List view over the collection a root map holds for one key, keeping the root's running
 * element count in step with every change. The constructor chosen sets mode: 0 works against a
 * MapRoot, 1 against a ListMapRoot, and each operation branches on it. Reads first refresh the
 * delegate, so an empty view picks up a collection stored later for its key; writes that take the
 * view from empty to non-empty store the delegate under the key, and writes that empty it remove
 * the key. Sub-lists carry a parent, and storing, removing and refreshing act at the top-most
 * wrapper.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class WrappedCollection extends AbstractCollection implements List {
    /**
     * 0 for a MapRoot owner, 1 for a ListMapRoot owner; fixed at construction.
     */
    public final int mode;

    public final Object key;
    /**
     * Not final: a refresh may swap it for the collection currently stored under the key.
     */
    public Collection delegate;
    /**
     * Non-null for views created by subList, which pass the top-level wrapper.
     */
    public final AbstractCollection parent;
    /**
     * Snapshot of the parent's delegate at construction; a later mismatch is reported as
     * concurrent modification.
     */
    public final Collection parentDelegate;
    /**
     * root and owner are given the same object by both constructors, so casts of either reach one
     * instance.
     */
    public final Serializable root;
    public final Serializable owner;

    /**
     * Mode 0 constructor; the parent's delegate is captured now so that a parent replacing it
     * later is detected.
     */
    public WrappedCollection(MapRoot owner, Object key, List delegate, WrappedCollection parent) {
        this.mode = 0;
        this.owner = owner;
        this.key = key;
        this.delegate = delegate;
        this.parent = parent;
        this.parentDelegate = parent == null ? null : parent.delegate;
        this.root = owner;
    }

    /**
     * Mode 1 constructor, mirroring the mode 0 one.
     */
    public WrappedCollection(ListMapRoot owner, Object key, List delegate, WrappedCollection parent) {
        this.mode = 1;
        this.owner = owner;
        this.key = key;
        this.delegate = delegate;
        this.parent = parent;
        this.parentDelegate = parent == null ? null : parent.delegate;
        this.root = owner;
    }

    /**
     * Only the top-most wrapper writes to the map, and it writes its own delegate, so adding to an
     * empty sub-list stores the whole backing list under the key.
     */
    public void storeDelegate() {
        WrappedCollection parent = (WrappedCollection) this.parent;
        if(parent != null) {
            parent.storeDelegate();
        }
        else {
            ((MapRoot) this.owner).map.put(this.key, this.delegate);
        }
    }

    @Override
    public final boolean add(Object value) {
        boolean result = true;
        switch(this.mode) {
            case 0: {
                this.refreshDelegate();
                // Emptiness is read before adding because only the empty-to-non-empty step needs
                // the map entry; a non-empty delegate was stored when it first gained an element.
                boolean wasEmpty = this.delegate.isEmpty();
                boolean added = this.delegate.add(value);
                if(added) {
                    // The root count grows only when the delegate reports a change, so a delegate
                    // that rejects a value leaves the count unchanged.
                    ++((MapRoot) this.owner).size;
                    if(wasEmpty) {
                        this.storeDelegate();
                    }
                }

                return added;
            }
            default: {
                // Mode 1 repeats the mode 0 steps against the ListMapRoot.
                this.refreshRootDelegate();
                boolean wasEmpty = this.delegate.isEmpty();
                boolean added = this.delegate.add(value);
                if(added) {
                    ++((ListMapRoot) this.root).size;
                    if(wasEmpty) {
                        this.storeRootDelegate();
                        // Mode 1 reaches the same result as mode 0: true after storing, otherwise
                        // whatever the delegate's add returned.
                        return result;
                    }
                }

                result = added;
                return result;
            }
        }
    }

    @Override
    public final boolean addAll(int index, Collection values) {
        switch(this.mode) {
            case 0: {
                boolean changed = false;
                // An empty argument returns false without refreshing or touching the count.
                if(!values.isEmpty()) {
                    // size() also refreshes the delegate before the insertion. The count changes
                    // by the observed growth, e.g. 2 elements plus 3 inserted gives newSize 5 and
                    // adds 3; oldSize 0 marks the step that needs the map entry.
                    int oldSize = this.size();
                    changed = ((List) this.delegate).addAll(index, values);
                    if(changed) {
                        int newSize = this.delegate.size();
                        ((MapRoot) this.owner).size += newSize - oldSize;
                        if(oldSize == 0) {
                            this.storeDelegate();
                        }
                    }
                }

                return changed;
            }
            default: {
                boolean changed = false;
                if(!values.isEmpty()) {
                    int oldSize = this.size();
                    changed = ((List) this.delegate).addAll(index, values);
                    if(changed) {
                        int newSize = this.delegate.size();
                        ((ListMapRoot) this.owner).size += newSize - oldSize;
                        if(oldSize == 0) {
                            this.storeRootDelegate();
                            changed = true;
                        }
                    }
                }

                return changed;
            }
        }
    }

    /**
     * Same bookkeeping as the indexed form, appending at the end instead of inserting at an index.
     */
    @Override
    public final boolean addAll(Collection values) {
        switch(this.mode) {
            case 0: {
                boolean changed = false;
                if(!values.isEmpty()) {
                    int oldSize = this.size();
                    changed = this.delegate.addAll(values);
                    if(changed) {
                        int newSize = this.delegate.size();
                        ((MapRoot) this.root).size += newSize - oldSize;
                        if(oldSize == 0) {
                            this.storeDelegate();
                        }
                    }
                }

                return changed;
            }
            default: {
                boolean changed = false;
                if(!values.isEmpty()) {
                    int oldSize = this.size();
                    changed = this.delegate.addAll(values);
                    if(changed) {
                        int newSize = this.delegate.size();
                        ((ListMapRoot) this.root).size += newSize - oldSize;
                        if(oldSize == 0) {
                            this.storeRootDelegate();
                            changed = true;
                        }
                    }
                }

                return changed;
            }
        }
    }

    // Picks up the collection currently stored for the key when this view is empty.
    public void refreshDelegate() {
        WrappedCollection parent = (WrappedCollection) this.parent;
        if(parent != null) {
            parent.refreshDelegate();
            // For a sub-list the parent is refreshed first; if its delegate is no longer the one
            // captured at construction, the failure is reported and this view keeps its current
            // delegate.
            if(parent.delegate != this.parentDelegate) {
                FailureReporter.reportConcurrentModification();
                return;
            }
        }
        else if(this.delegate.isEmpty()) {
            // A top-level view only consults the map while empty; a null lookup keeps the current
            // empty delegate.
            Collection stored = (Collection) ((MapRoot) this.owner).map.get(this.key);
            if(stored != null) {
                this.delegate = stored;
            }
        }
    }

    /**
     * Climbs to the top-most wrapper and drops the key only when that wrapper's whole delegate is
     * empty, so clearing a sub-list keeps the entry while other elements remain.
     */
    public void removeDelegateIfEmpty() {
        WrappedCollection parent = (WrappedCollection) this.parent;
        if(parent != null) {
            parent.removeDelegateIfEmpty();
        }
        else if(this.delegate.isEmpty()) {
            ((MapRoot) this.owner).map.remove(this.key);
        }
    }

    @Override
    public final void clear() {
        switch(this.mode) {
            case 0: {
                int oldSize = this.size();
                // Clearing an already empty view changes neither the count nor the map entry.
                if(oldSize != 0) {
                    this.delegate.clear();
                    ((MapRoot) this.owner).size -= oldSize;
                    // The count drops by the cleared size before the now-empty entry is removed.
                    this.removeDelegateIfEmpty();
                }

                return;
            }
            default: {
                int oldSize = this.size();
                if(oldSize != 0) {
                    this.delegate.clear();
                    ((ListMapRoot) this.root).size -= oldSize;
                    this.removeRootDelegateIfEmpty();
                }

                return;
            }
        }
    }

    @Override
    public final boolean contains(Object value) {
        switch(this.mode) {
            case 0: {
                // Lookups refresh first so an empty view sees a collection stored under its key
                // since it emptied.
                this.refreshDelegate();
                boolean found = this.delegate.contains(value);
                return found;
            }
            default: {
                this.refreshRootDelegate();
                boolean found = this.delegate.contains(value);
                return found;
            }
        }
    }

    @Override
    public final boolean containsAll(Collection values) {
        switch(this.mode) {
            case 0: {
                this.refreshDelegate();
                boolean found = this.delegate.containsAll(values);
                return found;
            }
            default: {
                this.refreshRootDelegate();
                boolean found = this.delegate.containsAll(values);
                return found;
            }
        }
    }

    /**
     * Mode 1 counterpart of storeDelegate, writing into the ListMapRoot's map.
     */
    public void storeRootDelegate() {
        WrappedCollection parent = (WrappedCollection) this.parent;
        if(parent != null) {
            parent.storeRootDelegate();
        }
        else {
            ((ListMapRoot) this.root).map.put(this.key, this.delegate);
        }
    }

    /**
     * Mode 1 counterpart of refreshDelegate, with the same parent check and empty-only lookup.
     */
    public void refreshRootDelegate() {
        WrappedCollection parent = (WrappedCollection) this.parent;
        if(parent != null) {
            parent.refreshRootDelegate();
            if(parent.delegate != this.parentDelegate) {
                FailureReporter.reportConcurrentModification();
                return;
            }
        }
        else if(this.delegate.isEmpty()) {
            Collection stored = (Collection) ((ListMapRoot) this.root).map.get(this.key);
            if(stored != null) {
                this.delegate = stored;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        switch(this.mode) {
            case 0: {
                boolean same;
                // Identity short-circuits before any refresh; otherwise equality is the
                // delegate's, so with a list delegate a view equals a plain list holding the same
                // elements in order.
                if(other != this) {
                    this.refreshDelegate();
                    same = this.delegate.equals(other);
                }
                else {
                    same = true;
                }

                return same;
            }
            default: {
                boolean same;
                if(other != this) {
                    this.refreshRootDelegate();
                    same = this.delegate.equals(other);
                }
                else {
                    same = true;
                }

                return same;
            }
        }
    }

    /**
     * Mode 1 counterpart of removeDelegateIfEmpty.
     */
    public void removeRootDelegateIfEmpty() {
        WrappedCollection parent = (WrappedCollection) this.parent;
        if(parent != null) {
            parent.removeRootDelegateIfEmpty();
        }
        else if(this.delegate.isEmpty()) {
            ((ListMapRoot) this.root).map.remove(this.key);
        }
    }

    @Override
    public final Object get(int index) {
        switch(this.mode) {
            case 0: {
                this.refreshDelegate();
                // Index bounds are the delegate's; an out-of-range index throws from the delegate.
                return ((List) this.delegate).get(index);
            }
            default: {
                this.refreshRootDelegate();
                return ((List) this.delegate).get(index);
            }
        }
    }

    /**
     * Hash and text forms come from the delegate after a refresh, consistent with equals.
     */
    @Override
    public final int hashCode() {
        switch(this.mode) {
            case 0: {
                this.refreshDelegate();
                return this.delegate.hashCode();
            }
            default: {
                this.refreshRootDelegate();
                return this.delegate.hashCode();
            }
        }
    }

    @Override
    public final int indexOf(Object value) {
        switch(this.mode) {
            case 0: {
                this.refreshDelegate();
                return ((List) this.delegate).indexOf(value);
            }
            default: {
                this.refreshRootDelegate();
                return ((List) this.delegate).indexOf(value);
            }
        }
    }

    @Override
    public final Iterator iterator() {
        switch(this.mode) {
            case 0: {
                this.refreshDelegate();
                // The two modes build the iterator through different constructors.
                return new WrappedIterator(this);
            }
            default: {
                this.refreshRootDelegate();
                return new WrappedIterator(this, ((byte) 0));
            }
        }
    }

    @Override
    public final int lastIndexOf(Object value) {
        switch(this.mode) {
            case 0: {
                this.refreshDelegate();
                return ((List) this.delegate).lastIndexOf(value);
            }
            default: {
                this.refreshRootDelegate();
                return ((List) this.delegate).lastIndexOf(value);
            }
        }
    }

    @Override
    public final ListIterator listIterator() {
        switch(this.mode) {
            case 0: {
                this.refreshDelegate();
                return new WrappedListIterator(this);
            }
            default: {
                this.refreshRootDelegate();
                return new WrappedListIterator(this);
            }
        }
    }

    @Override
    public final Object remove(int index) {
        switch(this.mode) {
            case 0: {
                this.refreshDelegate();
                // The count is decremented without a check because List.remove(int) either removes
                // one element or throws, and a throw skips the decrement.
                Object removed = ((List) this.delegate).remove(index);
                MapRoot mapRoot = (MapRoot) this.owner;
                --mapRoot.size;
                this.removeDelegateIfEmpty();
                return removed;
            }
            default: {
                this.refreshRootDelegate();
                Object removed = ((List) this.delegate).remove(index);
                ListMapRoot mapRoot = (ListMapRoot) this.owner;
                --mapRoot.size;
                this.removeRootDelegateIfEmpty();
                return removed;
            }
        }
    }

    @Override
    public final boolean remove(Object value) {
        boolean removed;
        switch(this.mode) {
            case 0: {
                this.refreshDelegate();
                removed = this.delegate.remove(value);
                // remove(Object) may find nothing, so the count and map entry change only when it
                // reports a removal.
                if(removed) {
                    ((MapRoot) this.root).size += (-1);
                    this.removeDelegateIfEmpty();
                }

                return removed;
            }
            default: {
                this.refreshRootDelegate();
                removed = this.delegate.remove(value);
                if(removed) {
                    ((ListMapRoot) this.root).size += (-1);
                    this.removeRootDelegateIfEmpty();
                }

                return removed;
            }
        }
    }

    @Override
    public final boolean removeAll(Collection values) {
        boolean changed;
        switch(this.mode) {
            case 0: {
                changed = false;
                // An empty argument returns false without a refresh or a count change.
                if(!values.isEmpty()) {
                    int oldSize = this.size();
                    changed = this.delegate.removeAll(values);
                    if(changed) {
                        // The count moves by the negative difference, e.g. 5 elements with 2
                        // removed adds -2.
                        int newSize = this.delegate.size();
                        ((MapRoot) this.root).size += newSize - oldSize;
                        this.removeDelegateIfEmpty();
                    }
                }

                return changed;
            }
            default: {
                changed = false;
                if(!values.isEmpty()) {
                    int oldSize = this.size();
                    changed = this.delegate.removeAll(values);
                    if(changed) {
                        int newSize = this.delegate.size();
                        ((ListMapRoot) this.root).size += newSize - oldSize;
                        this.removeRootDelegateIfEmpty();
                    }
                }

                return changed;
            }
        }
    }

    @Override
    public final boolean retainAll(Collection values) {
        boolean changed;
        switch(this.mode) {
            case 0: {
                // getClass throws NullPointerException for a null argument before the delegate is
                // touched; there is no empty-argument shortcut here, since retaining nothing can
                // empty the view.
                values.getClass();
                int oldSize = this.size();
                changed = this.delegate.retainAll(values);
                if(changed) {
                    int newSize = this.delegate.size();
                    ((MapRoot) this.owner).size += newSize - oldSize;
                    this.removeDelegateIfEmpty();
                }

                return changed;
            }
            default: {
                values.getClass();
                int oldSize = this.size();
                changed = this.delegate.retainAll(values);
                if(changed) {
                    int newSize = this.delegate.size();
                    ((ListMapRoot) this.owner).size += newSize - oldSize;
                    this.removeRootDelegateIfEmpty();
                }

                return changed;
            }
        }
    }

    @Override
    public final Object set(int index, Object value) {
        switch(this.mode) {
            case 0: {
                // set replaces in place, so neither the count nor the map entry changes.
                this.refreshDelegate();
                return ((List) this.delegate).set(index, value);
            }
            default: {
                this.refreshRootDelegate();
                return ((List) this.delegate).set(index, value);
            }
        }
    }

    @Override
    public final int size() {
        switch(this.mode) {
            case 0: {
                // Refreshing first means size reflects a collection stored for the key after this
                // view was emptied.
                this.refreshDelegate();
                return this.delegate.size();
            }
            default: {
                this.refreshRootDelegate();
                return this.delegate.size();
            }
        }
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        switch(this.mode) {
            case 0: {
                this.refreshDelegate();
                MapRoot mapRoot = (MapRoot) this.owner;
                // The new wrapper's parent is this wrapper's parent when there is one, otherwise
                // this wrapper, so a sub-list of a sub-list still refers back to the top-level
                // view.
                List view = ((List) this.delegate).subList(fromIndex, toIndex);
                WrappedCollection ancestor = (WrappedCollection) this.parent;
                Object key = this.key;
                WrappedCollection topLevel = ancestor == null ? this : ancestor;
                // Views that support RandomAccess get RandomAccessWrapper, so the marker carries
                // through to callers.
                if(!(view instanceof RandomAccess)) {
                    return new WrappedCollection(mapRoot, key, view, topLevel);
                }

                return new RandomAccessWrapper(mapRoot, key, view, topLevel);
            }
            default: {
                this.refreshRootDelegate();
                ListMapRoot mapRoot = (ListMapRoot) this.owner;
                List view = ((List) this.delegate).subList(fromIndex, toIndex);
                WrappedCollection ancestor = (WrappedCollection) this.parent;
                Object key = this.key;
                WrappedCollection topLevel = ancestor == null ? this : ancestor;
                if(!(view instanceof RandomAccess)) {
                    return new WrappedCollection(mapRoot, key, view, topLevel);
                }

                return new RandomAccessWrapper(mapRoot, key, view, topLevel);
            }
        }
    }

    @Override
    public final String toString() {
        switch(this.mode) {
            case 0: {
                this.refreshDelegate();
                return this.delegate.toString();
            }
            default: {
                this.refreshRootDelegate();
                return this.delegate.toString();
            }
        }
    }

    @Override
    public final ListIterator listIterator(int index) {
        switch(this.mode) {
            case 0: {
                this.refreshDelegate();
                return new WrappedListIterator(this, index);
            }
            default: {
                this.refreshRootDelegate();
                return new WrappedListIterator(this, index);
            }
        }
    }

    /**
     * Inserting at an index follows the same empty-to-non-empty storing rule as add(Object).
     */
    @Override
    public final void add(int index, Object value) {
        switch(this.mode) {
            case 0: {
                this.refreshDelegate();
                // add(int, Object) returns nothing and throws on a bad index, so reaching the next
                // line means one element went in and the count grows by one.
                boolean wasEmpty = this.delegate.isEmpty();
                ((List) this.delegate).add(index, value);
                ++((MapRoot) this.root).size;
                if(wasEmpty) {
                    this.storeDelegate();
                }

                return;
            }
            default: {
                this.refreshRootDelegate();
                boolean wasEmpty = this.delegate.isEmpty();
                ((List) this.delegate).add(index, value);
                ++((ListMapRoot) this.root).size;
                if(wasEmpty) {
                    this.storeRootDelegate();
                }

                return;
            }
        }
    }
}
