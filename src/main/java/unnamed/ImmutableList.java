package unnamed;

import java.util.AbstractList;

/** Library-internal (Guava): an immutable list (ImmutableList); the kind says which. */
public abstract class ImmutableList extends AbstractList {
    public final int kind;

    public ImmutableList(int kind) {
        this.kind = kind;
    }

    /** A list of the one element. */
    public static ImmutableList of(Object element) {
        // The one-element array is created here and handed only to the slice; nothing else holds
        // it.
        return new ImmutableArraySlice(new Object[] {element}, 0, 1);
    }
}
