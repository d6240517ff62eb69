/*
 * Callback reporting how a Glide DataFetcher finished, either with data or with an exception.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public interface FetcherReadyCallback {
    void onFailure(Key key, Exception error, DataFetcher fetcher, int source);

    void onSuccess(Key key, Object data, DataFetcher fetcher, int source, Key originalKey);
}
