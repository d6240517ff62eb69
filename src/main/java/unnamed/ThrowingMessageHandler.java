/*
 * A shared BiConsumer whose accept never returns normally: it always ends by throwing what
 * ReflectionUtil.unsupportedOperation builds from the first argument. Loading the class first
 * builds and seals a chain of five ReflectedMessage wrappers around a ClassResolver, nested at
 * levels 2 to 5.
 */
package unnamed;

public final class ThrowingMessageHandler implements BiConsumer {
    public static final ThrowingMessageHandler INSTANCE = new ThrowingMessageHandler();

    static {
        ReflectionUtil.seal(ReflectionUtil.wrapMessage(ReflectedMessage.class,
                ReflectionUtil.nestMessage(ReflectionUtil.wrapMessage(ReflectedMessage.class,
                ReflectionUtil.nestMessage(ReflectionUtil.wrapMessage(ReflectedMessage.class,
                ReflectionUtil.nestMessage(ReflectionUtil.wrapMessage(ReflectedMessage.class,
                ReflectionUtil.nestMessage(ReflectionUtil.wrapMessage(ReflectedMessage.class, new ClassResolver(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(Object first, Object second) {
        throw ReflectionUtil.unsupportedOperation(first);
    }
}
