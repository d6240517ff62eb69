/*
 * Registers, once at class initialisation, a chain of eleven nested TargetType bindings: the
 * innermost binds IntValueHolder(1), and each enclosing binding wraps the previous one given order
 * 2, then 3, up to 11. INSTANCE is created before that registration runs, since static
 * initialisers run in textual order. accept throws ReflectionUtil.unsupportedException for every
 * value.
 */
package unnamed;

public final class NestedChainRegistrar implements PairConsumer {
    public static final NestedChainRegistrar INSTANCE = new NestedChainRegistrar();

    static {
        ReflectionUtil.register(ReflectionUtil.bind(TargetType.class,
                ReflectionUtil.withOrder(ReflectionUtil.bind(TargetType.class,
                ReflectionUtil.withOrder(ReflectionUtil.bind(TargetType.class,
                ReflectionUtil.withOrder(ReflectionUtil.bind(TargetType.class,
                ReflectionUtil.withOrder(ReflectionUtil.bind(TargetType.class,
                ReflectionUtil.withOrder(ReflectionUtil.bind(TargetType.class,
                ReflectionUtil.withOrder(ReflectionUtil.bind(TargetType.class,
                ReflectionUtil.withOrder(ReflectionUtil.bind(TargetType.class,
                ReflectionUtil.withOrder(ReflectionUtil.bind(TargetType.class,
                ReflectionUtil.withOrder(ReflectionUtil.bind(TargetType.class,
                ReflectionUtil.withOrder(ReflectionUtil.bind(TargetType.class,
                new IntValueHolder(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)));
    }

    @Override
    public final void accept(Object value, Object context) {
        throw ReflectionUtil.unsupportedException(value);
    }
}
