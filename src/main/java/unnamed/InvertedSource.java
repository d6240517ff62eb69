/*
 * Presents another ZXing LuminanceSource with every luminance value inverted, keeping its size and
 * rotation support. Matrix and row reads pull from the delegate and flip each byte, and rotation
 * rotates the delegate and wraps the result again, so the inversion carries through.
 */
package unnamed;

import com.google.zxing.LuminanceSource;

public final class InvertedSource extends LuminanceSource {
    public final LuminanceSource delegate;

    public InvertedSource(LuminanceSource source) {
        super(source.getWidth(), source.getHeight());
        this.delegate = source;
    }

    @Override
    public final byte[] getMatrix() {
        byte[] matrix = this.delegate.getMatrix();
        int size = getWidth() * getHeight();
        byte[] inverted = new byte[size];
        for (int index = 0; index < size; index++) {
            // Bytes are read as unsigned 0 to 255 before flipping, so 16 becomes 239 and 255
            // becomes 0.
            inverted[index] = (byte) (255 - (matrix[index] & 255));
        }
        return inverted;
    }

    @Override
    public final byte[] getRow(int y, byte[] buffer) {
        byte[] row = this.delegate.getRow(y, buffer);
        // Flips in place inside the array the delegate returned, which may be the caller's buffer.
        for (int index = 0; index < getWidth(); index++) {
            row[index] = (byte) (255 - (row[index] & 255));
        }
        return row;
    }

    @Override
    public final boolean isRotateSupported() {
        return this.delegate.isRotateSupported();
    }

    @Override
    public final LuminanceSource rotateCounterClockwise() {
        return new InvertedSource(this.delegate.rotateCounterClockwise());
    }
}
