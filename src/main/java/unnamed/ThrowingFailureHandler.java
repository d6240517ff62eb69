/*
 * Encoder whose encode always throws whatever ReflectionHelper makes from the value. Its static
 * block builds a two-level IndexKey description tagged 1 and 2, whose result is not stored.
 */
package unnamed;

public final class ThrowingFailureHandler implements ValueEncoder {
    public static final ThrowingFailureHandler INSTANCE = new ThrowingFailureHandler();

    public ThrowingFailureHandler() {
    }

    @Override
    public final void encode(Object object, Object object2) {
        throw ReflectionHelper.toThrowable(object);
    }

    static {
        Class<IndexKey> firstKey = IndexKey.class;
        ReflectionHelper.build(ReflectionHelper.describeIndexed(IndexKey.class, ReflectionHelper.withIndexTag(ReflectionHelper.describeIndexed(firstKey, new IndexValue(1)), 2)));
    }
}
