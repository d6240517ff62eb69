package unnamed;

/** Library-internal (CameraX future chain): the completer attached to it, once set. */
public final class ChainedFuture {
    /**
     * Null until a completer is attached; check it before use.
     */
    public Callback completer;
}
