/*
 * A stateless BiConsumerAction shared through INSTANCE whose accept never completes normally;
 * class initialization registers a six-level TargetType description with ReflectionUtil. It has
 * the same shape as FailingBiConsumer and differs only in how deeply the registered description
 * nests.
 */
package unnamed;

public final class ValidatingBiConsumer implements BiConsumerAction {

    /**
     * The class has no other fields, so every use shares this one stateless object.
     */
    public static final ValidatingBiConsumer INSTANCE = new ValidatingBiConsumer();

    static {
        // The description is built from the inside out: the innermost node pairs TargetType with
        // IntValueHolder(1), and each enclosing step, numbered 2 up to 6, wraps the previous node
        // before another TargetType node wraps that step. This gives six nodes and five steps,
        // against two nodes and one step in FailingBiConsumer, and the whole structure is
        // registered once at class initialization.
        ReflectionUtil.register(
                ReflectionUtil.node(
                        TargetType.class,
                        ReflectionUtil.step(
                                ReflectionUtil.node(
                                        TargetType.class,
                                        ReflectionUtil.step(
                                                ReflectionUtil.node(
                                                        TargetType.class,
                                                        ReflectionUtil.step(
                                                                ReflectionUtil.node(
                                                                        TargetType.class,
                                                                        ReflectionUtil.step(
                                                                                ReflectionUtil
                                                                                        .node(
                                                                                                TargetType
                                                                                                        .class,
                                                                                                ReflectionUtil
                                                                                                        .step(
                                                                                                                ReflectionUtil
                                                                                                                        .node(
                                                                                                                                TargetType
                                                                                                                                        .class,
                                                                                                                                new IntValueHolder(
                                                                                                                                        1)),
                                                                                                                2)),
                                                                        3)),
                                                4)),
                                5)),
                6)));
    }

    @Override
    public final void accept(Object target, Object value) {
        // The thrown value is built from target alone, and value is never read; if failure itself
        // throws, that exception propagates instead.
        throw ReflectionUtil.failure(target);
    }
}
