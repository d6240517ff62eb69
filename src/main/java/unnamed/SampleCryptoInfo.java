package unnamed;

import android.media.MediaCodec;

/** Library-internal (media3): a sample's crypto info and the platform one it fills. */
public final class SampleCryptoInfo {
    /**
     * Created with the instance and never replaced, since the field is final.
     */
    public final MediaCodec.CryptoInfo frameworkInfo = new MediaCodec.CryptoInfo();
}
