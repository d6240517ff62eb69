package unnamed;

import android.graphics.ImageDecoder;

/** Decodes a photo as it is (default size and allocator); used where it is only re-encoded. */
public final class NoOpHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    /**
     * Leaving the decoder unchanged keeps its default size and allocator.
     */
    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
    }
}
