/*
 * Exposes a region of an existing array as a read-only list without copying it, so later writes to
 * the array show through. size() is the length given at construction, and get() checks the index
 * against it, then throws NullPointerException for a null slot.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Objects;

public final class ImmutableArraySlice extends ImmutableList {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ImmutableArraySlice(Object[] array, int offset, int length) {
        super(0);
        this.elements = array;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.length);
        Object obj = this.elements[i + i + this.offset];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
