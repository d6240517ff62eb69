package unnamed;

/**
 * protobuf-lite's registry of message schemas (Protobuf.getInstance()); no schema is served in this
 * build.
 */
public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    public Schema schemaFor(Class<?> cls) {
        // Always throws: no class has a schema in this registry.
        throw new UnsupportedOperationException("No protobuf schema for " + cls.getName());
    }
}
