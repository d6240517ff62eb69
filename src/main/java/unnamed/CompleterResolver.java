package unnamed;

/**
 * Library-internal (CameraX future chains): attaches the completer of a new future and returns a
 * debug tag for it.
 */
public interface CompleterResolver {
    /**
     * The returned object is a debug tag, not the future's value.
     */
    Object setFutureResult(Callback completer);
}
