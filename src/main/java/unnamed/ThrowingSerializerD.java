/*
 * Singleton action whose accept always throws ReflectionUtil's failure for the first argument.
 * Class loading registers three nested marker bindings, at levels 2 and 3, around IntArgument(1).
 */
package unnamed;

public final class ThrowingSerializerD implements BiConsumerAction {
    public static final ThrowingSerializerD INSTANCE = new ThrowingSerializerD();

    static {
        ReflectionUtil.register(ReflectionUtil.bindMarker(TypeMarker.class,
                ReflectionUtil.nestMarker(ReflectionUtil.bindMarker(TypeMarker.class, ReflectionUtil.nestMarker(ReflectionUtil.bindMarker(TypeMarker.class, new IntArgument(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw ReflectionUtil.failure(obj);
    }
}
