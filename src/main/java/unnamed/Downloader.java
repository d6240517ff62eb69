/*
 * Downloads homework files by server name on a shared pool of three threads, and reports every
 * result on the main thread through one Handler. RUNNING maps each name to the listeners of its
 * single running fetch. download registers the name under the lock before fetching, and each
 * removes it when the fetch ends, whether it succeeded or failed. Bytes go to a ".part" file that
 * is renamed to the target only once complete.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cynetro.teacherapp.thholychildacademy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads homework files from the school server ({website_url}/uploads/homework/{name}) into
 * LocalFiles, reporting to ProgressListeners on the main thread: percent while it runs, the file
 * when it is there, the download icon again when it failed. A file already being downloaded is not
 * fetched twice; its later listeners join the running download.
 */
public final class Downloader {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Listeners of each running download, by server file name. */
    private static final Map<String, List<ProgressListener>> RUNNING = new HashMap<>();

    public static boolean isDownloading(String serverName) {
        synchronized (RUNNING) {
            return RUNNING.containsKey(serverName);
        }
    }

    public static void download(Context context, String serverName, ProgressListener listener) {
        // A null, empty or literal "null" name counts as a failure. It is posted, so the listener
        // hears the result asynchronously like every other outcome.
        if (serverName == null || serverName.isEmpty() || serverName.equals("null")) {
            MAIN.post(listener::showDownloadIcon);
            return;
        }
        File target = LocalFiles.fileFor(context, serverName);
        // A non-empty existing file is reported as done with no network use. A zero-length file is
        // fetched again.
        if (target.isFile() && target.length() > 0) {
            MAIN.post(() -> listener.showPlayIcon(target));
            return;
        }
        // The check and the put happen under one lock, so two calls for the same name start only
        // one fetch; the second listener just joins the list.
        synchronized (RUNNING) {
            List<ProgressListener> listeners = RUNNING.get(serverName);
            if (listeners != null) {
                listeners.add(listener);
                return;
            }
            listeners = new ArrayList<>();
            listeners.add(listener);
            RUNNING.put(serverName, listeners);
        }
        String url = context.getString(R.string.website_url) + "/uploads/homework/" + serverName;
        POOL.execute(() -> fetch(url, serverName, target));
    }

    private static void fetch(String url, String serverName, File target) {
        // A partly written download never sits at the target path, so the length check above
        // cannot mistake it for a finished file.
        File part = new File(target.getPath() + ".part");
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body goes to the catch below, like any other failure.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("Server Error: " + response.code());
            }
            long length = body.contentLength();
            long done = 0;
            int shown = -1;
            try (InputStream input = body.byteStream(); OutputStream output = new FileOutputStream(part)) {
                byte[] buffer = new byte[16384];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                    done += read;
                    // Uses long arithmetic. contentLength is -1 when unknown, so the percent stays
                    // 0 until the end.
                    int percent = length > 0 ? (int) (done * 100 / length) : 0;
                    // Posts only when the whole percent changes, so at most about 101 progress
                    // posts are made per file.
                    if (percent != shown) {
                        shown = percent;
                        int value = percent;
                        MAIN.post(() -> each(serverName, false, listener -> listener.setProgress(value)));
                    }
                }
            }
            // A failed rename is treated as a failed download.
            if (!part.renameTo(target)) {
                throw new IOException("Cannot keep " + serverName);
            }
            MAIN.post(() -> each(serverName, true, listener -> listener.showPlayIcon(target)));
        } catch (IOException | RuntimeException e) {
            part.delete();
            MAIN.post(() -> each(serverName, true, ProgressListener::showDownloadIcon));
        }
    }

    private interface Step {
        void run(ProgressListener listener);
    }

    /** Runs step for the download's listeners; a finished download lets them go. */
    private static void each(String serverName, boolean finished, Step step) {
        List<ProgressListener> listeners;
        synchronized (RUNNING) {
            // Removing the entry on finish lets a later download call start a fresh fetch. The
            // listeners are copied under the lock and called outside it, so a late joiner cannot
            // change the list while it is iterated. A progress post that runs after removal finds
            // no entry and does nothing.
            listeners = finished ? RUNNING.remove(serverName) : RUNNING.get(serverName);
            listeners = listeners == null ? new ArrayList<>() : new ArrayList<>(listeners);
        }
        for (ProgressListener listener : listeners) {
            step.run(listener);
        }
    }
}
