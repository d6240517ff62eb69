/*
 * Wraps an upstream source whose bytes alternate between payload blocks and metadata sections,
 * handing the payload to the caller and the metadata to a SeiExtractor's track output. The first
 * blockSize bytes are payload; after each full block comes a length byte and that many 16-byte
 * units of metadata, then the next block. The remaining field carries the position within the
 * current block across read calls. Metadata samples are written as key frames, timed by the
 * extractor's fallback time until one has been written and afterwards by the later of its clock
 * reading and that fallback.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.extractor.TrackOutput;

import java.util.Map;
import androidx.media3.common.util.Assertions;

public final class SeiExtractingDataSource implements DataSource {
    public final int blockSize;
    public final byte[] oneByteBuffer;
    /**
     * Payload bytes still to be read in the current block; starting at blockSize means the stream
     * opens with payload, not a length byte.
     */
    public int remaining;
    public final SeiExtractor output;
    public final DataSource upstream;

    public SeiExtractingDataSource(DataSource dataSource, int i, SeiExtractor seiExtractor) {
        Assertions.checkArgument(i > 0);
        this.upstream = dataSource;
        this.blockSize = i;
        this.output = seiExtractor;
        this.oneByteBuffer = new byte[1];
        this.remaining = i;
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final long open(DataSpec dataSpec) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws StreamReadException, SourceReadException, FileReadException,
            AssetReadException, ContentReadException, DataReadException {
        int i3 = this.remaining;
        DataSource dataSource = this.upstream;
        // A block is used up, so the length byte and metadata must be consumed before any more
        // payload; hitting end of stream here ends the read with -1.
        if (i3 == 0) {
            byte[] bArr2 = this.oneByteBuffer;
            if (dataSource.read(bArr2, 0, 1) == -1) {
                return -1;
            }
            // the length byte counts metadata in units of 16 bytes
            int i4 = (bArr2[0] & 255) << 4;
            if (i4 != 0) {
                byte[] bArr3 = new byte[i4];
                int i5 = i4;
                int i6 = 0;
                // Upstream reads may return fewer bytes than asked, so this loops until the whole
                // metadata section is in the buffer or the stream ends.
                while (i5 > 0) {
                    int read = dataSource.read(bArr3, i6, i5);
                    if (read == -1) {
                        return -1;
                    }
                    i6 += read;
                    i5 -= read;
                }
                // Trailing zero bytes are dropped before writing, e.g. a length byte of 2 gives 32
                // bytes, and 5 trailing zeros leave a 27-byte sample; an all-zero section writes
                // nothing but still starts a new block.
                while (i4 > 0 && bArr3[i4 - 1] == 0) {
                    i4--;
                }
                if (i4 > 0) {
                    ParsableByteArray byteBuffer2 = new ParsableByteArray(bArr3, i4);
                    SeiExtractor seiExtractor = this.output;
                    long j = seiExtractor.fallbackTimeUs;
                    // After the first sample, timestamps use the later of the clock reading and
                    // the fallback time.
                    if (seiExtractor.timestampSet) {
                        j = Math.max(seiExtractor.clock.elapsedUs(true), seiExtractor.fallbackTimeUs);
                    }
                    int length = byteBuffer2.bytesLeft();
                    TrackOutput trackOutput = seiExtractor.trackOutput;
                    trackOutput.getClass();
                    trackOutput.sampleData(byteBuffer2, length);
                    trackOutput.sampleMetadata(j, C.BUFFER_FLAG_KEY_FRAME, length, 0, null);
                    // Marks a sample as written, so later samples take the clock-based time above.
                    seiExtractor.timestampSet = true;
                }
            }
            this.remaining = this.blockSize;
        }
        // Capping the read at remaining keeps payload from running into the next length byte, e.g.
        // with 30 bytes left in the block a request for 64 reads at most 30.
        int read2 = dataSource.read(bArr, i, Math.min(this.remaining, i2));
        if (read2 != -1) {
            this.remaining -= read2;
        }
        return read2;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        // Fails on a null listener before anything is forwarded upstream.
        transferListener.getClass();
        this.upstream.addTransferListener(transferListener);
    }
}
