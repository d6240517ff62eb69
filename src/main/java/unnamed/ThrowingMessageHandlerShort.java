/*
 * A shared BiConsumer whose accept always ends by throwing what
 * ReflectionUtil.unsupportedOperation builds from the first argument; class loading seals a chain
 * of three ReflectedMessage wrappers, nested at levels 2 and 3.
 */
package unnamed;

public final class ThrowingMessageHandlerShort implements BiConsumer {
    public static final ThrowingMessageHandlerShort INSTANCE = new ThrowingMessageHandlerShort();

    static {
        ReflectionUtil.seal(ReflectionUtil.wrapMessage(ReflectedMessage.class,
                ReflectionUtil.nestMessage(ReflectionUtil.wrapMessage(ReflectedMessage.class,
                ReflectionUtil.nestMessage(ReflectionUtil.wrapMessage(ReflectedMessage.class, new ClassResolver(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object first, Object second) {
        throw ReflectionUtil.unsupportedOperation(first);
    }
}
