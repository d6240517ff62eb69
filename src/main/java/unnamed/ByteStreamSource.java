package unnamed;

import androidx.media3.datasource.DataSpec;

/** A source of bytes that is opened for a DataSpec, read, and closed. */
public interface ByteStreamSource {
    /**
     * Must come before read; close ends what open began.
     */
    void open(DataSpec dataSpec);

    int read(byte[] buffer, int offset, int length);

    void close();
}
