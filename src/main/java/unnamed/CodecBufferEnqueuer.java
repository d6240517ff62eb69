package unnamed;

import android.os.Bundle;

/** Library-internal (media3 codec buffer enqueuer): queues input buffers and parameters to a codec. */
public interface CodecBufferEnqueuer {
    void start();

    void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

    /**
     * Like queueInputBuffer, but the sample's crypto info takes the place of a plain size.
     */
    void queueSecureInputBuffer(int index, SampleCryptoInfo info, long presentationTimeUs, int flags);

    void setParameters(Bundle params);

    void flush();

    void shutdown();

    void onError(Throwable error);
}
