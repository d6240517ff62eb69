package unnamed;

/** Library-internal (CameraX list future): the completer attached to it, once set. */
public final class CombinedFuture {
    /**
     * Null until a completer is attached, and nothing here stops it from being replaced.
     */
    public Callback completer;
}
