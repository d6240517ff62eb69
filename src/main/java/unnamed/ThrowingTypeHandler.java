/*
 * A shared BiConsumer whose accept always ends by throwing what
 * ReflectionUtil.unsupportedOperation builds from the first argument. When the class loads, its
 * static block builds a chain of seven TypeMarker wrappers around a TypeFormatter, nested at
 * levels 2 to 7, and seals it before any call.
 */
package unnamed;

public final class ThrowingTypeHandler implements BiConsumer {
    public static final ThrowingTypeHandler INSTANCE = new ThrowingTypeHandler();

    static {
        ReflectionUtil.seal(ReflectionUtil.wrapType(TypeMarker.class,
                ReflectionUtil.nestType(ReflectionUtil.wrapType(TypeMarker.class,
                ReflectionUtil.nestType(ReflectionUtil.wrapType(TypeMarker.class,
                ReflectionUtil.nestType(ReflectionUtil.wrapType(TypeMarker.class,
                ReflectionUtil.nestType(ReflectionUtil.wrapType(TypeMarker.class,
                ReflectionUtil.nestType(ReflectionUtil.wrapType(TypeMarker.class,
                ReflectionUtil.nestType(ReflectionUtil.wrapType(TypeMarker.class, new TypeFormatter(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void accept(Object first, Object second) {
        throw ReflectionUtil.unsupportedOperation(first);
    }
}
