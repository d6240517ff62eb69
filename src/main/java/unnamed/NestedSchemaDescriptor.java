/*
 * Holds a singleton PairHandler. Its static initializer registers a NestedSchemaType binding
 * nested three levels deep, using depths 2 and 3. handle never returns normally; it throws
 * ReflectionHelper's unsupported exception.
 */
package unnamed;

public final class NestedSchemaDescriptor implements PairHandler {
    public static final NestedSchemaDescriptor INSTANCE = new NestedSchemaDescriptor();

    static {
        ReflectionHelper.register(ReflectionHelper.bindNested(NestedSchemaType.class, ReflectionHelper.withDepth(ReflectionHelper.bindNested(NestedSchemaType.class, ReflectionHelper.withDepth(ReflectionHelper.bindNested(NestedSchemaType.class, new NestedSchemaKey(1)), 2)), 3)));
    }

    @Override
    public final void handle(Object allocator, Object field) {
        throw ReflectionHelper.unsupported(allocator);
    }
}
