/*
 * Holds a singleton PairHandler. Its static initializer registers a SchemaType binding two levels
 * deep, indexed at 2. handle always throws ReflectionHelper's unsupported exception.
 */
package unnamed;

public final class SchemaDescriptor implements PairHandler {
    public static final SchemaDescriptor INSTANCE = new SchemaDescriptor();

    static {
        ReflectionHelper.register(ReflectionHelper.bind(SchemaType.class, ReflectionHelper.withIndex(ReflectionHelper.bind(SchemaType.class, new SchemaTypeKey(1)), 2)));
    }

    @Override
    public final void handle(Object allocator, Object field) {
        throw ReflectionHelper.unsupported(allocator);
    }
}
