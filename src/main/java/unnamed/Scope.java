package unnamed;

/** Library-internal: the scope a client is registered under. */
public enum Scope {
    /**
     * The single constant, so every client is registered under the same scope.
     */
    DEFAULT
}
