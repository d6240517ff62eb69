/*
 * Leaves storage to subclasses: iteration goes through unmodifiableIterator(), so a subclass
 * supplies that along with size and the other abstract methods.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/** Library-internal (Guava): an immutable set (ImmutableSet). */
public abstract class ImmutableSetBase extends AbstractSet {
    public abstract ImmutableList asList();

    public abstract int copyIntoArray(int offset, Object[] array);

    public abstract boolean isPartialView();

    public abstract AbstractListBase unmodifiableIterator();

    @Override
    public Iterator iterator() {
        return unmodifiableIterator();
    }
}
