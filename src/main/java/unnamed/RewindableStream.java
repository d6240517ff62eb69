package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/** Library-internal (Glide): a buffered stream that can be rewound to its mark, and released. */
public final class RewindableStream extends BufferedInputStream {
    public final BufferPool pool;

    public RewindableStream(InputStream in, BufferPool pool) {
        super(in);
        this.pool = pool;
    }

    /** Rewinds to the mark; a lost mark fails unchecked. */
    @Override
    public synchronized void reset() {
        try {
            super.reset();
        } catch (IOException e) {
            // Wrapped unchecked so callers of reset need no throws clause; the IOException stays
            // as the cause.
            throw new UncheckedIOException(e);
        }
    }

    /** Gives the buffer up; the stream is not read again. */
    public synchronized void release() {
        // An empty buffer with markpos -1 leaves no mark, so a reset after release throws
        // UncheckedIOException.
        buf = new byte[0];
        count = 0;
        pos = 0;
        markpos = -1;
    }
}
