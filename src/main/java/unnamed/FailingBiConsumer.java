/*
 * A stateless BiConsumerAction shared through INSTANCE whose accept never completes normally;
 * class initialization registers a two-level TargetType description with ReflectionUtil.
 */
package unnamed;

public final class FailingBiConsumer implements BiConsumerAction {

    public static final FailingBiConsumer INSTANCE = new FailingBiConsumer();

    static {
        ReflectionUtil.register(
                ReflectionUtil.node(
                        TargetType.class,
                        ReflectionUtil.step(
                                ReflectionUtil.node(TargetType.class, new IntValueHolder(1)),
                                2)));
    }

    @Override
    public final void accept(Object target, Object value) {
        // The thrown value comes from the target alone; value is never read.
        throw ReflectionUtil.failure(target);
    }
}
