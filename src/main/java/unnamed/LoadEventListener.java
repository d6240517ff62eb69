package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** An OkHttp callback that receives the call and its reply as MediaSourceId and LoadEventData. */
public interface LoadEventListener extends Callback {
    void onLoadCompleted(MediaSourceId call, LoadEventData response);

    void onLoadError(MediaSourceId call, IOException exception);

    @Override
    default void onResponse(Call call, Response response) {
        // Each callback wraps the call and the reply in new objects, so no wrapper is shared.
        onLoadCompleted(new MediaSourceId(call), new LoadEventData(response));
    }

    @Override
    default void onFailure(Call call, IOException exception) {
        // A failure has no reply: the listener gets only the call and the exception.
        onLoadError(new MediaSourceId(call), exception);
    }
}
