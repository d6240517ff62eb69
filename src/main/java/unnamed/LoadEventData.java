package unnamed;

import java.io.Closeable;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** An HTTP reply: its status code, whether it succeeded, and its body; closing it closes the reply. */
public final class LoadEventData implements Closeable {
    public final Response response;
    public final int status;
    public final boolean successful;
    public final ResponseBody body;

    /**
     * Code, success flag and body are read once here; close() closes the whole reply, body
     * included.
     */
    public LoadEventData(Response response) {
        this.response = response;
        this.status = response.code();
        this.successful = response.isSuccessful();
        this.body = response.body();
    }

    @Override
    public void close() {
        response.close();
    }
}
