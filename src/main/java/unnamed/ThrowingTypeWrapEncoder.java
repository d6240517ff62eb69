/*
 * Encoder that always throws ReflectionHelper.unsupported for its input; initializing the class
 * registers three nested TypeMarker bindings around an IntArgument.
 */
package unnamed;

public final class ThrowingTypeWrapEncoder implements TypeEncoder {
    public static final ThrowingTypeWrapEncoder INSTANCE = new ThrowingTypeWrapEncoder();

    @Override
    public void encode(Object object, Object object2) {
        throw ReflectionHelper.unsupported(object);
    }

    static {
        // The innermost bind wraps IntArgument(1), and chain values 2 and 3 join it to the two
        // outer binds.
        ReflectionHelper.register(
                ReflectionHelper.bind(
                        TypeMarker.class,
                        ReflectionHelper.chain(
                                ReflectionHelper.bind(
                                        TypeMarker.class,
                                        ReflectionHelper.chain(
                                                ReflectionHelper.bind(
                                                        TypeMarker.class,
                                                        new IntArgument(1)
                                                ),
                                                2
                                        )
                                ),
                                3
                        )
                )
        );
    }
}
