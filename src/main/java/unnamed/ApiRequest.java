package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app's client for the school server: requests carry the session's bearer token, and replies
 * reach their listener on the main thread (body, "Server Error: <code>", "Error: <message>"); an
 * expired session (401) is cleared and the sign-in screen opens.
 */
public final class ApiRequest {
    public final Object context;
    public final Object httpClient;
    public final int kind;

    public ApiRequest(Context context, int kind) {
        this.context = context;
        this.kind = kind;
        this.httpClient = new OkHttpClient();
    }

    public void send(String url, ReplyListener listener) {
        enqueue(new Request.Builder().url(url), listener);
    }

    /**
     * get and execute are aliases of send, so all three issue a plain GET.
     */
    public void get(String url, ReplyListener listener) {
        send(url, listener);
    }

    public void execute(String url, ReplyListener listener) {
        send(url, listener);
    }

    public void postJson(String url, Object json, ReplyListener listener) {
        RequestBody body = RequestBody.create(json.toString(), MediaType.get("application/json; charset=utf-8"));
        enqueue(new Request.Builder().url(url).post(body), listener);
    }

    private void enqueue(Request.Builder builder, ReplyListener listener) {
        SessionStore session = new SessionStore((Context) context);
        // accessToken() must not be null. With an empty token no Authorization header is added and
        // the request goes out unauthenticated.
        if (!session.accessToken().isEmpty()) {
            builder.header("Authorization", "Bearer " + session.accessToken());
        }
        ((OkHttpClient) httpClient).newCall(builder.build()).enqueue(new LoadCallbackAdapter(this, listener, session, 0));
    }

    public void handleResponse(LoadEventData event, SessionStore session, ReplyListener listener) {
        // This runs on OkHttp's thread, so every listener call is posted to the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        try {
            // Checked first, so an expired session never reaches the generic server-error reply.
            if (event.status == 401) {
                main.post(new TaskRunnable2(this, session, listener, 0));
            } else if (!event.successful) {
                main.post(new TaskRunner2(listener, event, 2));
            } else {
                // string() reads the whole body here, off the main thread; only the text is
                // posted.
                String body = event.body.string();
                main.post(() -> listener.onSuccess(body));
            }
        } catch (IOException | RuntimeException e) {
            main.post(new TaskRunner2(listener, e, 3));
        } finally {
            // Closed on every path, including 401 where the body is never read.
            event.response.close();
        }
    }

    /**
     * Library role (Glide's MultiModelLoaderFactory): the loader of modelClass to dataClass. This
     * client registers no loaders, so there is none for any pair.
     */
    public Object forType(Class modelClass, Class dataClass) {
        throw new com.bumptech.glide.Registry.NoModelLoaderAvailableException(modelClass, dataClass);
    }
}
