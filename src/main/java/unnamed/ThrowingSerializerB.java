/*
 * Singleton action whose accept always throws ReflectionUtil's failure for the first argument.
 * Class loading registers three nested target bindings, at levels 2 and 3, around
 * IntValueHolder(1).
 */
package unnamed;

public final class ThrowingSerializerB implements BiConsumerAction {
    public static final ThrowingSerializerB INSTANCE = new ThrowingSerializerB();

    static {
        ReflectionUtil.register(ReflectionUtil.bindTarget(TargetType.class,
                ReflectionUtil.nestTarget(ReflectionUtil.bindTarget(TargetType.class, ReflectionUtil.nestTarget(ReflectionUtil.bindTarget(TargetType.class, new IntValueHolder(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw ReflectionUtil.failure(obj);
    }
}
