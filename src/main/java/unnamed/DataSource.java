package unnamed;

import android.net.Uri;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.util.Map;

/** A source of media bytes: opened for a DataSpec, then read until it returns -1. */
public interface DataSource {
    long open(DataSpec dataSpec);

    /**
     * Returns -1 at the end of the data. Each kind of failure has its own exception.
     */
    int read(byte[] buffer, int offset, int length) throws StreamReadException, SourceReadException,
            FileReadException, AssetReadException, ContentReadException, DataReadException;

    Uri getUri();

    Map getResponseHeaders();

    void close();

    void addTransferListener(TransferListener transferListener);
}
