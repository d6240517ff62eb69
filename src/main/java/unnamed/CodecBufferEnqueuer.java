package unnamed;

import android.os.Bundle;

/** Library-internal (media3 codec buffer enqueuer): queues input buffers and parameters to a codec. */
public interface CodecBufferEnqueuer {
    void start();

    void queueInputBuffer2(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer2(int index, SampleCryptoInfo info, long presentationTimeUs, int flags);

    void setParameters2(Bundle params);

    void flush();

    void shutdown();

    void onError(Throwable error);
}
