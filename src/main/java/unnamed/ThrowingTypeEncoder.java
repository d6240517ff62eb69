/*
 * Encoder that always throws the exception from ReflectionHelper.unsupported for its input.
 * Initializing the class registers four nested TypeMarker bindings built around an IntArgument,
 * each level joined to the next by a chain call.
 */
package unnamed;

public final class ThrowingTypeEncoder implements TypeEncoder {
    public static final ThrowingTypeEncoder INSTANCE = new ThrowingTypeEncoder();

    @Override
    public void encode(Object object, Object object2) {
        // The exception depends only on the first argument; the second is ignored.
        throw ReflectionHelper.unsupported(object);
    }

    static {
        // Runs once at class initialization. The innermost bind ties TypeMarker to IntArgument(1),
        // and each outer chain and bind pair wraps it with 2, 3 and then 4.
        ReflectionHelper.register(
                ReflectionHelper.bind(
                        TypeMarker.class,
                        ReflectionHelper.chain(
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
                                ),
                                4
                        )
                )
        );
    }
}
