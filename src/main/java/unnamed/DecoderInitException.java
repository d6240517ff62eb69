/*
 * Exception that records the details of a failed decoder setup: the decoder name, whether secure
 * decoding was required, the codec info and a diagnostic string.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

public final class DecoderInitException extends Exception {
    public final CodecInfo codecInfo;
    public final String decoderName;
    public final String diagnosticInfo;
    public final boolean secureRequired;

    public DecoderInitException(Format format, MediaCodecUtil.DecoderQueryException cause, boolean secureRequired, int i) {
        // The format's sample MIME type becomes the decoder name. The diagnostic string adds the
        // error code's absolute value to the prefix, with neg_ before a negative code, so -5 ends
        // in neg_5.
        this("Decoder init failed: [" + i + "], " + format, cause, format.sampleMimeType, secureRequired, null,
                ReflectionHelper.concatBuilder("androidx.media3.exoplayer.mediacodec.MediaCodecRenderer_", i < 0 ? "neg_" : "")
                .append(Math.abs(i)).toString());
    }

    public DecoderInitException(String message, Throwable cause, String decoderName, boolean secureRequired, CodecInfo codecInfo, String diagnosticInfo) {
        super(message, cause);
        this.decoderName = decoderName;
        this.secureRequired = secureRequired;
        this.codecInfo = codecInfo;
        this.diagnosticInfo = diagnosticInfo;
    }
}
