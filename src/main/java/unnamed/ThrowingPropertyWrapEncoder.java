/*
 * Encoder that always throws ReflectionHelper.unsupported for its input, and registers two nested
 * PropertyMarker bindings when the class initializes.
 */
package unnamed;

public final class ThrowingPropertyWrapEncoder implements TypeEncoder {
    public static final ThrowingPropertyWrapEncoder INSTANCE = new ThrowingPropertyWrapEncoder();

    @Override
    public void encode(Object object, Object object2) {
        throw ReflectionHelper.unsupported(object);
    }

    static {
        // Nesting runs from SingleArgument(1) outward, chained with 2 between the two binds.
        ReflectionHelper.register(
                ReflectionHelper.bindSingle(
                        PropertyMarker.class,
                        ReflectionHelper.chainSingle(
                                ReflectionHelper.bindSingle(
                                        PropertyMarker.class,
                                        new SingleArgument(1)
                                ),
                                2
                        )
                )
        );
    }
}
