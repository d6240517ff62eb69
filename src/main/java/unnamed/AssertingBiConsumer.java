/*
 * A stateless BiConsumerAction shared through INSTANCE whose accept never completes normally;
 * class initialization registers a two-level TypeMarker description with ReflectionUtil.
 */
package unnamed;

public final class AssertingBiConsumer implements BiConsumerAction {

    public static final AssertingBiConsumer INSTANCE = new AssertingBiConsumer();

    static {
        ReflectionUtil.register(
                ReflectionUtil.typeNode(
                        TypeMarker.class,
                        ReflectionUtil.typeStep(
                                ReflectionUtil.typeNode(TypeMarker.class, new IntArgument(1)),
                                2)));
    }

    @Override
    public final void accept(Object receiver, Object argument) {
        // The thrown value is built from the receiver alone; the argument is never read.
        throw ReflectionUtil.failure(receiver);
    }
}
