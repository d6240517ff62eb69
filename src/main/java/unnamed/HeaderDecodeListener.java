package unnamed;

import android.graphics.ImageDecoder;

/**
 * Decodes photos for the editor into software bitmaps, which a software Canvas can draw on
 * (hardware bitmaps cannot be drawn there).
 */
public final class HeaderDecodeListener implements ImageDecoder.OnHeaderDecodedListener {
    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // The allocator must be set in this callback, before the pixels are decoded; a change made
        // later does not apply.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
