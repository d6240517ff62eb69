package unnamed;

/**
 * Reports a fetch outcome. Success also passes originalKey alongside the key used.
 */
public interface ResultCallback3 {
    void onFailure(SourceKey key, Exception error, Fetcher fetcher, int source);

    void onSuccess(SourceKey key, Object data, Fetcher fetcher, int source, SourceKey originalKey);
}
