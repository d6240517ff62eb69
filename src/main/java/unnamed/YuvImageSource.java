/*
 * Holds raw image bytes with their row and pixel strides, plus a mirroring flag and an optional
 * crop rectangle that start as false and null.
 */
package unnamed;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.RawImageData;

public final class YuvImageSource {
    public final RawImageData source;
    public final int pixelStride;
    public final int rowStride;
    public boolean mirrored;
    public Rect cropRect;

    public YuvImageSource(byte[] data, int width, int height, int rowStride, int pixelStride) {
        this.source = new RawImageData(data, width, height);
        this.rowStride = rowStride;
        this.pixelStride = pixelStride;
        // Needs at least one byte per pixel: 640 by 480 needs 307,200 bytes, and fewer throws
        // after the RawImageData has already been built.
        if (width * height > data.length) {
            throw new IllegalArgumentException(Strings.startBuilder("Image data does not match the resolution. ", width, "x", height, " > ").append(data.length).toString());
        }
    }
}
