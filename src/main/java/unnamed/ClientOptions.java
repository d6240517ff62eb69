package unnamed;

/** Library-internal (GMS): the options of a client. */
public final class ClientOptions {
}
