package unnamed;

/**
 * State of one protobuf-lite parse (ArrayDecoders.Registers): the extension registry to use.
 */
public final class ParseContext {
    /**
     * Registry for looking up extensions; fixed for the whole parse.
     */
    public final ExtensionRegistry extensionRegistry;

    public ParseContext(ExtensionRegistry extensionRegistry) {
        this.extensionRegistry = extensionRegistry;
    }
}
