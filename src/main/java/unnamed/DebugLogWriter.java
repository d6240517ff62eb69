/*
 * Writer that collects characters and logs each completed line at debug level under the
 * FragmentManager tag; flush and close log any unfinished line.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

public final class DebugLogWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);

    /**
     * Logs and clears only when the buffer is non-empty, so empty lines produce no log entry.
     */
    public void flushBuffer() {
        StringBuilder builder = buffer;
        if (builder.length() > 0) {
            Log.d("FragmentManager", builder.toString());
            builder.delete(0, builder.length());
        }
    }

    @Override
    public void close() {
        flushBuffer();
    }

    @Override
    public void flush() {
        flushBuffer();
    }

    @Override
    public void write(char[] cArr, int i, int i2) {
        for (int i3 = 0; i3 < i2; i3++) {
            char c = cArr[i + i3];
            // A newline ends the current line and is not itself logged.
            if (c == '\n') {
                flushBuffer();
            } else {
                buffer.append(c);
            }
        }
    }
}
