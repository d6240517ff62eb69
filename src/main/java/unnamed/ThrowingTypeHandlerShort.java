/*
 * A shared BiConsumer whose accept always ends by throwing what
 * ReflectionUtil.unsupportedOperation builds from the first argument; class loading seals a chain
 * of five TypeMarker wrappers around a TypeFormatter, nested at levels 2 to 5.
 */
package unnamed;

public final class ThrowingTypeHandlerShort implements BiConsumer {
    public static final ThrowingTypeHandlerShort INSTANCE = new ThrowingTypeHandlerShort();

    static {
        ReflectionUtil.seal(ReflectionUtil.wrapType(TypeMarker.class,
                ReflectionUtil.nestType(ReflectionUtil.wrapType(TypeMarker.class,
                ReflectionUtil.nestType(ReflectionUtil.wrapType(TypeMarker.class,
                ReflectionUtil.nestType(ReflectionUtil.wrapType(TypeMarker.class,
                ReflectionUtil.nestType(ReflectionUtil.wrapType(TypeMarker.class, new TypeFormatter(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void accept(Object first, Object second) {
        throw ReflectionUtil.unsupportedOperation(first);
    }
}
