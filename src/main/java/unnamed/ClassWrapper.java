/*
 * Wraps a non-null Class with value semantics. Two wrappers are equal, and hash alike, when
 * ReflectionHelper.objectTypeOf returns equal values for them. toString prints the class followed
 * by a note that Kotlin reflection is not available. A static initializer runs once when the class
 * loads; it pairs a fixed list of 23 classes with their indexes and passes the pairs to
 * MapsKt.toMap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function12;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.functions.Function16;
import kotlin.jvm.functions.Function17;
import kotlin.jvm.functions.Function18;
import kotlin.jvm.functions.Function19;
import kotlin.jvm.functions.Function20;
import kotlin.jvm.functions.Function21;
import kotlin.jvm.functions.Function22;

public final class ClassWrapper {
    public final Class<?> clazz;

    static {
        // Pairs each class with its position in the list
        Iterable elements = ArraysKt.asList(new Class[]{Function0.class, Function1.class, Function2.class, Function3.class, Function4.class, Function5.class, Function6.class, Function7.class, Function8.class, Function9.class, Function10.class, Function11.class, Function12.class, Function13.class, SubscriberMarker.class, Function15.class, Function16.class, Function17.class, Function18.class, Function19.class, Function20.class, Function21.class, Function22.class});

        // collectionSizeOrDefault returns the list's size, 23, because ArraysKt.asList gives a
        // Collection; the 10 applies only to iterables without a size.
        ArrayList indexedClasses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(elements, 10));
        int index = 0;

        for (Object element : elements) {
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }

            // The first pair is (Function0, 0) and the last is (Function22, 22).
            indexedClasses.add(new Pair(element, Integer.valueOf(index)));
            index++;
        }

        MapsKt.toMap(indexedClasses);

    }

    public ClassWrapper(Class<?> cls) {
        // A null class fails here with NullPointerException, so clazz is never null afterwards.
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
        // Uses the same objectTypeOf value as equals, keeping hashCode consistent with equals.
        return ReflectionHelper.objectTypeOf(this).hashCode();
    }

    @Override
    public final String toString() {
        return clazz.toString() + " (Kotlin reflection is not available)";
    }


}
