/*
 * Posts the running version and the device id as JSON to the server's sync endpoint with the
 * session's bearer token, blocking on the call. The version is stored as synced only when the HTTP
 * status succeeds and the reply's success flag is true; every other outcome is only logged.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import cynetro.teacherapp.thholychildacademy.R;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Tells the school server which app version runs on this device (run on its own thread). On
 * success the version is stored as last_updated_app_version, so the next start skips the sync.
 */
public final class AppVersionSyncTask implements Runnable {
    public final String version;
    public final String deviceId;
    public final Activity activity;
    public final SessionStore session;

    public AppVersionSyncTask(String version, String deviceId, Activity activity, SessionStore session) {
        this.version = version;
        this.deviceId = deviceId;
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void run() {
        String url = activity.getString(R.string.website_url) + "/api/teacher/app/sync-app-version.php";
        try {
            JSONObject body = new JSONObject();
            body.put("app_version", version);
            // JSONObject.put with a null value removes the key, so a missing device id is sent as
            // an empty string to keep device_id in the body.
            body.put("device_id", deviceId == null ? "" : deviceId);
            Request request = new Request.Builder()
                    .url(url)
                    .header("Authorization", "Bearer " + session.accessToken())
                    .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")))
                    .build();
            // try-with-resources closes the response on every path, exceptions included.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // On a successful status, an empty or non-JSON body makes new JSONObject throw,
                // and the catch below logs it instead of the server line. On a failed status the
                // && short-circuits before parsing, so the code and text are logged.
                String text = response.body() != null ? response.body().string() : "";
                // optBoolean defaults to false, so a reply without success counts as a failure;
                // commit writes synchronously, which this worker thread can afford.
                if (response.isSuccessful() && new JSONObject(text).optBoolean("success", false)) {
                    ((SharedPreferences.Editor) session.editor).putString("last_updated_app_version", version).commit();
                } else {
                    Log.e("AppVersionSync", "Server: " + response.code() + " " + text);
                }
            }
        } catch (Exception e) {
            Log.e("AppVersionSync", "Unable to sync the app version", e);
        }
    }
}
