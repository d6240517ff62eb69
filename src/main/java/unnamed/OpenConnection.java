package unnamed;

/** Library-internal (OkHttp): an open connection. */
public class OpenConnection {
}
