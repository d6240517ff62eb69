package unnamed;

/**
 * protobuf-lite ExtensionRegistryLite, as passed to a parse.
 */
public final class ExtensionRegistry {
}
