/*
 * On class initialisation registers five nested TargetType bindings around IntValueHolder(1), the
 * enclosing ones given orders 2 through 5 from the inside out. accept rejects every value with
 * ReflectionUtil.unsupportedException.
 */
package unnamed;

public final class UnsupportedAcceptor implements PairConsumer {
    public static final UnsupportedAcceptor INSTANCE = new UnsupportedAcceptor();

    static {
        ReflectionUtil.register(ReflectionUtil.bind(TargetType.class,
                ReflectionUtil.withOrder(ReflectionUtil.bind(TargetType.class,
                ReflectionUtil.withOrder(ReflectionUtil.bind(TargetType.class,
                ReflectionUtil.withOrder(ReflectionUtil.bind(TargetType.class,
                ReflectionUtil.withOrder(ReflectionUtil.bind(TargetType.class,
                new IntValueHolder(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(Object value, Object context) {
        throw ReflectionUtil.unsupportedException(value);
    }
}
