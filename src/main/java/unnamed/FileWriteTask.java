/*
 * Writes content to a .tmp file in the app's files directory, then renames it over the target, and
 * writes the target directly if that rename fails. The constructor registers a pending write with
 * FileCache, and run's finally releases it. A task that is built but never run therefore leaves
 * readers in awaitWrites blocked until their timeout.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes one file of the FileCache (replacing it) on the thread that runs it. The write counts as
 * pending from construction, so readers waiting on the cache see the new content.
 */
public final class FileWriteTask implements Runnable {
    public final FileCache cache;
    public final String fileName;
    public final Object callback;
    public final String content;

    public FileWriteTask(FileCache cache, String fileName, Object callback, String content) {
        this.cache = cache;
        this.fileName = fileName;
        this.callback = callback;
        this.content = content;
        // Counting starts at construction, before any thread runs the task, so a read that begins
        // after this point already waits for the write.
        FileCache.beginWrite(fileName);
    }

    @Override
    public void run() {
        File file = new File(cache.context.getFilesDir(), fileName);
        File temp = new File(cache.context.getFilesDir(), fileName + ".tmp");
        try {
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8)) {
                writer.write(content);
            }
            if (!temp.renameTo(file)) {
                try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                    writer.write(content);
                }
                temp.delete();
            }
        } catch (IOException e) {
            // Failures are logged and appended to the app's error log, not thrown, and the pending
            // count is still released below.
            Log.e("FileWriteTask", "Unable to write " + fileName, e);
            AppUtils.appendErrorLog(cache.context, "Unable to write " + fileName + ": " + e.getMessage());
        } finally {
            FileCache.endWrite(fileName);
        }
    }
}
