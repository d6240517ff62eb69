/*
 * Singleton BiConsumerAction whose accept throws the failure that ReflectionUtil builds from its
 * first argument, whatever the second is. Loading the class registers one nested chain of message
 * bindings.
 */
package unnamed;

public final class ThrowingSerializerA implements BiConsumerAction {
    public static final ThrowingSerializerA INSTANCE = new ThrowingSerializerA();

    static {
        // Six bindings are nested with levels 2 through 6 around ReflectionOp(1). This runs once,
        // when the class is first initialized, such as on the first use of INSTANCE.
        ReflectionUtil.register(ReflectionUtil.bindMessage(ReflectedMessage.class,
                ReflectionUtil.nestMessage(ReflectionUtil.bindMessage(ReflectedMessage.class,
                ReflectionUtil.nestMessage(ReflectionUtil.bindMessage(ReflectedMessage.class,
                ReflectionUtil.nestMessage(ReflectionUtil.bindMessage(ReflectedMessage.class,
                ReflectionUtil.nestMessage(ReflectionUtil.bindMessage(ReflectedMessage.class,
                ReflectionUtil.nestMessage(ReflectionUtil.bindMessage(ReflectedMessage.class,
                        new ReflectionOp(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // ReflectionUtil.failure returns the throwable, and this line throws it.
        throw ReflectionUtil.failure(obj);
    }
}
