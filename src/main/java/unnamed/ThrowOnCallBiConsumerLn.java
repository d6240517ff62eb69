/*
 * Single shared BiConsumer whose accept always throws ReflectionHelper.unsupported for its first
 * argument. Class loading registers a chain of target markers.
 */
package unnamed;

public final class ThrowOnCallBiConsumerLn implements BiConsumer
{
    public static final ThrowOnCallBiConsumerLn INSTANCE;
    
    static {
        INSTANCE = new ThrowOnCallBiConsumerLn();
        // IntValueHolder(1) is wrapped by a TargetMarker, index 2, marker, index 3, marker, and
        // then registered.
        ReflectionHelper.register(ReflectionHelper.attachTarget(TargetMarker.class, ReflectionHelper.withIndex(ReflectionHelper.attachTarget(TargetMarker.class, ReflectionHelper.withIndex(ReflectionHelper.attachTarget(TargetMarker.class, new IntValueHolder(1)), 2)), 3)));
    }
    
    @Override
    public final void accept(final Object o, final Object o2) {
        throw ReflectionHelper.unsupported(o);
    }
}
