/*
 * Bi-consumer whose accept always throws what ReflectionUtil.wrap builds from its first argument,
 * ignoring the second.
 */
package unnamed;

public final class ThrowingBiConsumer implements BiConsumerAction {
    public static final ThrowingBiConsumer INSTANCE = new ThrowingBiConsumer();

    static {
        // Runs once at class load, after INSTANCE exists, registering a method found through
        // nested ReflectionUtil lookups.
        ReflectionUtil.register(ReflectionUtil.findMethod(TargetType.class, ReflectionUtil.invoke(ReflectionUtil.findMethod(TargetType.class, ReflectionUtil.invoke(ReflectionUtil.findMethod(TargetType.class, new IntValueHolder(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw ReflectionUtil.wrap(obj);
    }
}
