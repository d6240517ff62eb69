/*
 * Singleton pair consumer that rejects every call by throwing the helper's unsupported result for
 * the first argument. Its class initializer registers one binding, built by nesting TypeMarker
 * bindings and chaining the integer arguments 1 through 7.
 */
package unnamed;

public final class ThrowingInitializer implements PairConsumer {
    public static final ThrowingInitializer INSTANCE = new ThrowingInitializer();

    static {
        ReflectionHelper.register(ReflectionHelper.bind(TypeMarker.class, ReflectionHelper.chain(ReflectionHelper.bind(TypeMarker.class, ReflectionHelper.chain(ReflectionHelper.bind(TypeMarker.class, ReflectionHelper.chain(ReflectionHelper.bind(TypeMarker.class, ReflectionHelper.chain(ReflectionHelper.bind(TypeMarker.class, ReflectionHelper.chain(ReflectionHelper.bind(TypeMarker.class, ReflectionHelper.chain(ReflectionHelper.bind(TypeMarker.class, new IntArgument(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void accept(Object object, Object object2) {
        throw ReflectionHelper.unsupported(object);
    }
}
