/*
 * Registers one TargetType binding of IntValueHolder(1) on class initialisation; accept throws
 * ReflectionUtil.unsupportedException for every value.
 */
package unnamed;

public final class SimpleChainRegistrar implements PairConsumer {
    public static final SimpleChainRegistrar INSTANCE = new SimpleChainRegistrar();

    static {
        ReflectionUtil.register(ReflectionUtil.bind(TargetType.class, new IntValueHolder(1)));
    }

    @Override
    public final void accept(Object value, Object context) {
        throw ReflectionUtil.unsupportedException(value);
    }
}
