package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cynetro.teacherapp.thholychildacademy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared set-up that the sign-in and main screens run once they are online: the in-app update. The
 * website settings (stored under website_settings when the main screen fetches them) name the latest
 * version (app_latest_version) and its APK (app_apk_file, under {website_url}/uploads/app/). When
 * that version is newer than the installed one, the APK is downloaded into the app's files and
 * handed to the package installer (TaskRunner2 kind 10); a failed download is toasted (kind 11).
 * Settings stored after setup ran (the main screen fetches them afterwards) are checked when they
 * arrive: an instance is that settings listener and the download's callback.
 */
public final class AppSetup implements SharedPreferences.OnSharedPreferenceChangeListener, Callback {
    /** The listener of the screen that ran setup last (preferences hold their listeners weakly). */
    static AppSetup listener;
    /** The version this process is downloading or has handed to the installer, fetched only once. */
    static String fetchedVersion;

    public final BaseActivity activity;
    public final File apkFile;

    AppSetup(BaseActivity activity) {
        this.activity = activity;
        this.apkFile = new File(activity.getFilesDir(), "update.apk");
    }

    public static void setup(BaseActivity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // Unregister the previous screen's listener so a settings change starts one check, not one
        // per screen.
        if (listener != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(listener);
        }
        // Held in a static field because preferences keep listeners only weakly; a local would be
        // collected.
        listener = new AppSetup(activity);
        prefs.registerOnSharedPreferenceChangeListener(listener);
        // Settings stored before now are checked here; later ones arrive through
        // onSharedPreferenceChanged.
        listener.check(prefs.getString("website_settings", null));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("website_settings".equals(key)) {
            check(prefs.getString(key, null));
        }
    }

    /** Starts the download when the settings name a version newer than the installed one. */
    void check(String settings) {
        if (settings == null) {
            return;
        }
        String latest;
        String apk;
        try {
            JSONObject json = new JSONObject(settings);
            latest = json.optString("app_latest_version");
            apk = json.optString("app_apk_file");
        } catch (JSONException e) {
            Log.e("AppSetup", "website_settings: ", e);
            return;
        }
        // Stop if no APK is named, this process already fetched that version, or it is not newer.
        if (apk.isEmpty() || latest.equals(fetchedVersion) || !isNewer(latest, AppUtils.getAppVersion(activity))) {
            return;
        }
        // Set before enqueueing, so a second settings change cannot start a parallel download.
        fetchedVersion = latest;
        String url = activity.getString(R.string.website_url) + "/uploads/app/" + apk;
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(this);
    }

    /** Whether a dotted version ("1.10.2") is above another; an unknown installed version is not compared. */
    static boolean isNewer(String latest, String installed) {
        if (installed == null || installed.isEmpty()) {
            return false;
        }
        String[] a = latest.split("\\.");
        String[] b = installed.split("\\.");
        // Missing parts count as 0. "1.10" vs "1.9.5" compares 10 > 9, so it is newer; "1.2" vs
        // "1.2.0" is equal, so it is not.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int number(String part) {
        // Keeps leading digits only: "3-beta" gives 3, "rc1" gives 0. A digit run too long for an
        // int makes parseInt throw.
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Remove any partial file so a later attempt starts clean.
        apkFile.delete();
        // A later start may try again.
        fetchedVersion = null;
        activity.runOnUiThread(new TaskRunner2(activity, e, 11));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (Response answer = response) {
            ResponseBody body = answer.body();
            if (!answer.isSuccessful() || body == null) {
                // A non-2xx reply or missing body takes the same failure path as a network error.
                throw new IOException("Server Error: " + answer.code());
            }
            try (InputStream input = body.byteStream(); OutputStream output = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[65536];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        // Reached only after the file is fully written and both streams are closed.
        activity.runOnUiThread(new TaskRunner2(activity, apkFile.getPath(), 10));
    }
}
