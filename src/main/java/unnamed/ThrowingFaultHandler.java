/*
 * Encoder whose encode always throws whatever ReflectionHelper makes from the value. Its static
 * block builds a four-level TagKey description, each level wrapping the previous one with the next
 * tag from 1 to 4, and the result is not stored.
 */
package unnamed;

public final class ThrowingFaultHandler implements ValueEncoder {
    public static final ThrowingFaultHandler INSTANCE = new ThrowingFaultHandler();

    public ThrowingFaultHandler() {
    }

    @Override
    public final void encode(Object object, Object object2) {
        throw ReflectionHelper.toThrowable(object);
    }

    static {
        Class<TagKey> firstKey = TagKey.class;
        Class<TagKey> secondKey = TagKey.class;
        Class<TagKey> thirdKey = TagKey.class;
        ReflectionHelper.build(ReflectionHelper.describe(TagKey.class, ReflectionHelper.withTag(ReflectionHelper.describe(thirdKey, ReflectionHelper.withTag(ReflectionHelper.describe(secondKey, ReflectionHelper.withTag(ReflectionHelper.describe(firstKey, new TagValue(1)), 2)), 3)), 4)));
    }
}
