/*
 * Holds a byte array that is read forward from position, with limit marking the end of the valid
 * data, so bytesLeft is limit minus position; reset swaps in a new array and rewinds to 0, and
 * callers must keep reads within limit.
 */
package unnamed;

/** Library-internal (media3 parsable byte array): data read from a position up to a limit. */
public final class ParsableBytes {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBytes() {
        // Both limit and position stay 0, so bytesLeft is 0 until reset gives it data.
        this.data = new byte[0];
    }

    public ParsableBytes(int size) {
        this.data = new byte[size];
        this.limit = size;
    }

    public void reset(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    /** Reads a big-endian int. */
    public int readInt() {
        // The & 255 keeps bytes above 127 from sign-extending; bytes 0x01 0x02 0x03 0x04 give
        // 0x01020304.
        int value = ((data[position] & 255) << 24) | ((data[position + 1] & 255) << 16)
                | ((data[position + 2] & 255) << 8) | (data[position + 3] & 255);
        position += 4;
        return value;
    }
}
