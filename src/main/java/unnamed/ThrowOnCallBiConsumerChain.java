/*
 * Single shared BiConsumer whose accept always throws the exception that
 * ReflectionHelper.unsupported builds from its first argument. Class loading registers a
 * five-level marker chain.
 */
package unnamed;

public final class ThrowOnCallBiConsumerChain implements BiConsumer
{
    public static final ThrowOnCallBiConsumerChain INSTANCE;
    
    static {
        INSTANCE = new ThrowOnCallBiConsumerChain();
        // Same inside-out nesting as the shorter chain, with one more level: IntArgument(1), then
        // TypeMarker and offsets 2, 3, 4 and 5 alternating, ending in a marker.
        ReflectionHelper.register(ReflectionHelper.attachMarker(TypeMarker.class, ReflectionHelper.withOffset(ReflectionHelper.attachMarker(TypeMarker.class, ReflectionHelper.withOffset(ReflectionHelper.attachMarker(TypeMarker.class, ReflectionHelper.withOffset(ReflectionHelper.attachMarker(TypeMarker.class, ReflectionHelper.withOffset(ReflectionHelper.attachMarker(TypeMarker.class, new IntArgument(1)), 2)), 3)), 4)), 5)));
    }
    
    @Override
    public final void accept(final Object o, final Object o2) {
        throw ReflectionHelper.unsupported(o);
    }
}
