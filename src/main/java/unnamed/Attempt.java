package unnamed;

/** Library-internal (OkHttp): one connection attempt on a route. */
public interface Attempt {
    boolean isReady();

    OpenConnection handleSuccess();

    /**
     * Connecting is TCP first, then TLS and the rest; handleSuccess yields the open connection.
     */
    Outcome connectTcp();

    Outcome connectTlsEtc();
}
