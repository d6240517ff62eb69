package unnamed;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Wraps a Class; equality and hash come from ReflectionHelper.objectTypeOf, not directly from the
 * Class.
 */
public final class ClassWrapper {
    public final Class<?> clazz;

    static {
        // Pairs each class with its position in the list
        Iterable elements = (Iterable) ArrayConverter.asList(new Class[]{BooleanEncoder.class, ByteEncoder.class, CharEncoder.class, DoubleEncoder.class, FloatEncoder.class, IntEncoder.class, LongEncoder.class, ShortEncoder.class, StringEncoder.class, UnitEncoder.class, NothingEncoder.class, ListEncoder.class, MapEncoder.class, SetEncoder.class, SubscriberMarker.class, OptionalEncoder.class, EnumEncoder.class, RecordEncoder.class, TupleEncoder.class, UnionEncoder.class, PairEncoder.class, TripleEncoder.class, NullableEncoder.class});

        // Gives every encoder class its list position as an index, starting at 0.
        ArrayList indexedClasses = new ArrayList<>(ListConverter.sizeOrDefault(elements));
        int index = 0;

        for (Object element : elements) {
            // The index is checked before each add, so a count past Integer.MAX_VALUE throws
            // instead of producing a negative index.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }

            indexedClasses.add(new IndexedClass((Class<?>) element, Integer.valueOf(index)));
            index++;
        }

        // The sorted result is discarded; only the side effects of this static block remain.
        ListSorter.fromPairs(indexedClasses);

    }

    public ClassWrapper(Class<?> cls) {
        Objects.requireNonNull(cls);
        this.clazz = cls;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ClassWrapper)) {
            return false;
        }

        return ReflectionHelper.objectTypeOf(this).equals(ReflectionHelper.objectTypeOf((ClassWrapper) obj));
    }

    @Override
    public final int hashCode() {
        return ReflectionHelper.objectTypeOf(this).hashCode();
    }

    @Override
    public final String toString() {
        // Prints the class followed by a note that Kotlin reflection is not available.
        return clazz.toString() + " (Kotlin reflection is not available)";
    }


}
