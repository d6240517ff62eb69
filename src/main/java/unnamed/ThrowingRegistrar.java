/*
 * Singleton pair consumer whose accept always throws. Loading the class registers one TypeMarker
 * binding with integer argument 1.
 */
package unnamed;

public final class ThrowingRegistrar implements PairConsumer {
    public static final ThrowingRegistrar INSTANCE = new ThrowingRegistrar();

    static {
        ReflectionHelper.register(ReflectionHelper.bind(TypeMarker.class, new IntArgument(1)));
    }

    @Override
    public final void accept(Object object, Object object2) {
        throw ReflectionHelper.unsupported(object);
    }
}
