package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;

/** Library-internal (Glide): a buffered stream that can be rewound to its mark, and released. */
public final class RewindableStream extends BufferedInputStream {
    public final BufferPool pool;

    public RewindableStream(InputStream in, BufferPool pool) {
        super(in);
        this.pool = pool;
    }

    /** Gives the buffer up; the stream is not read again. */
    public synchronized void release() {
        buf = new byte[0];
        count = 0;
        pos = 0;
        markpos = -1;
    }
}
