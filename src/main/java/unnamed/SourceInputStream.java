/*
 * Adapts a ByteStreamSource to InputStream. The first read opens the source with the stored
 * DataSpec, later reads pass straight through, and close closes the source once.
 */
package unnamed;

import androidx.media3.datasource.DataSpec;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import androidx.media3.common.util.Assertions;

public final class SourceInputStream extends InputStream {
    public final ByteStreamSource dataSource;
    public final DataSpec dataSpec;
    public final byte[] singleByte;
    /**
     * Set by the first read, so constructing the stream does no I/O.
     */
    public boolean opened = false;
    public boolean closed = false;

    public SourceInputStream(ByteStreamSource dataSource, DataSpec dataSpec) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.singleByte = new byte[1];
    }

    @Override
    public final void close() throws IOFailure, ClosedFailure, SourceFailure, DecodeFailure, ResourceFailure {
        // A second close does nothing. closed is set only after the source closes without
        // throwing.
        if (!this.closed) {
            this.dataSource.close();
            this.closed = true;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws UnsupportedEncodingException, SourceReadException, ReadFailure {
        // Reading after close throws IllegalStateException.
        Assertions.checkState(!this.closed);
        ByteStreamSource dataSource = this.dataSource;
        if (!this.opened) {
            dataSource.open(this.dataSpec);
            this.opened = true;
        }
        // Returns the source's byte count, or -1 at end of input.
        int read = dataSource.read(buffer, offset, length);
        if (read == -1) {
            return -1;
        }
        return read;
    }

    @Override
    public final int read(byte[] buffer) throws UnsupportedEncodingException, SourceReadException, ReadFailure {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final int read() throws UnsupportedEncodingException, SourceReadException, ReadFailure {
        if (read(this.singleByte, 0, 1) == -1) {
            return -1;
        }
        // Masks to 0..255 so a byte such as 0xFF comes back as 255 rather than the -1 end marker.
        return this.singleByte[0] & 255;
    }
}
