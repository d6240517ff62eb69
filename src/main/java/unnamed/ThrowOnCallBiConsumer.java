/*
 * Single shared BiConsumer whose accept always throws the exception that
 * ReflectionHelper.unsupported builds from the first argument. Loading the class also registers a
 * nested marker chain with ReflectionHelper.
 */
package unnamed;

public final class ThrowOnCallBiConsumer implements BiConsumer
{
    public static final ThrowOnCallBiConsumer INSTANCE;
    
    static {
        INSTANCE = new ThrowOnCallBiConsumer();
        // Built from the inside out: IntArgument(1) is wrapped by a TypeMarker, offset 2, marker,
        // offset 3, marker, offset 4, marker, and then registered.
        ReflectionHelper.register(ReflectionHelper.attachMarker(TypeMarker.class, ReflectionHelper.withOffset(ReflectionHelper.attachMarker(TypeMarker.class, ReflectionHelper.withOffset(ReflectionHelper.attachMarker(TypeMarker.class, ReflectionHelper.withOffset(ReflectionHelper.attachMarker(TypeMarker.class, new IntArgument(1)), 2)), 3)), 4)));
    }
    
    @Override
    public final void accept(final Object o, final Object o2) {
        throw ReflectionHelper.unsupported(o);
    }
}
