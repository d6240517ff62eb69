/*
 * Encoder whose encode always throws whatever ReflectionHelper makes from the value. Its static
 * block also builds a nested TagKey description with tags 1, 2 and 3, whose result is not stored.
 */
package unnamed;

public final class ThrowingErrorHandler implements ValueEncoder {
    public static final ThrowingErrorHandler INSTANCE;

    public ThrowingErrorHandler() {
    }

    @Override
    public final void encode(Object object, Object object2) {
        // Either toThrowable's result or, if that is null, a NullPointerException is thrown, so
        // encode never returns normally.
        throw ReflectionHelper.toThrowable(object);
    }

    static {
        INSTANCE = new ThrowingErrorHandler();
        Class<TagKey> firstKey = TagKey.class;
        Class<TagKey> secondKey = TagKey.class;
        ReflectionHelper.build(ReflectionHelper.describe(TagKey.class, ReflectionHelper.withTag(ReflectionHelper.describe(secondKey, ReflectionHelper.withTag(ReflectionHelper.describe(firstKey, new TagValue(1)), 2)), 3)));
    }
}
