package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * An OkHttp callback that receives the call and its reply as MediaSourceId and LoadEventData, under
 * OkHttp's own method names.
 */
public interface HttpCallback extends Callback {
    void onResponse(MediaSourceId call, LoadEventData response);

    void onFailure(MediaSourceId call, IOException exception);

    /**
     * OkHttp calls these two methods. Each wraps its arguments and forwards them to the typed
     * overloads above, so implementers write only those.
     */
    @Override
    default void onResponse(Call call, Response response) {
        // A fresh wrapper is made on every call, so no wrapper is shared between callbacks.
        onResponse(new MediaSourceId(call), new LoadEventData(response));
    }

    @Override
    default void onFailure(Call call, IOException exception) {
        onFailure(new MediaSourceId(call), exception);
    }
}
