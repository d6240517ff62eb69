/*
 * Encoder whose encode always throws the exception ReflectionHelper.unsupported builds for its
 * input. Initializing the class also registers three nested FieldMarker bindings built around an
 * ArgumentMarker.
 */
package unnamed;

public final class ThrowingFieldEncoder implements TypeEncoder {
    public static final ThrowingFieldEncoder INSTANCE = new ThrowingFieldEncoder();

    @Override
    public void encode(Object object, Object object2) {
        // Only the first argument shapes the exception; the second is ignored.
        throw ReflectionHelper.unsupported(object);
    }

    static {
        // Runs once at class initialization. The innermost binding ties FieldMarker to
        // ArgumentMarker(1), then each chainArg and bindArg pair wraps it with 2 and then 3.
        ReflectionHelper.register(
                ReflectionHelper.bindArg(
                        FieldMarker.class,
                        ReflectionHelper.chainArg(
                                ReflectionHelper.bindArg(
                                        FieldMarker.class,
                                        ReflectionHelper.chainArg(
                                                ReflectionHelper.bindArg(
                                                        FieldMarker.class,
                                                        new ArgumentMarker(1)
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
