/*
 * An immutable set holding exactly one non-null element; membership, hashing, iteration and
 * copying all refer to that single element.
 */
package unnamed;

public final class SingletonSet extends ImmutableSetBase {
    public final transient Object element;

    public SingletonSet(Object object) {
        // Throws NullPointerException for a null element.
        object.getClass();
        this.element = object;
    }

    @Override
    public final ImmutableList asList() {
        return ImmutableList.of(this.element);
    }

    @Override
    public final int copyIntoArray(int offset, Object[] array) {
        array[offset] = this.element;
        return offset + 1;
    }

    @Override
    public final boolean contains(Object other) {
        return this.element.equals(other);
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final AbstractListBase unmodifiableIterator() {
        return new SingleItemIterator(this.element);
    }

    @Override
    public final int hashCode() {
        // Matches the hash of any set holding just this element, which is the element's own hash.
        return this.element.hashCode();
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return "[" + this.element.toString() + "]";
    }
}
