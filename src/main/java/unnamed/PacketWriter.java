/*
 * Holds timing state for reading packets (a timestamp adjuster, first, last and pending
 * timestamps, and a scratch buffer) and supplies static helpers for big-endian integers and packed
 * clock values. readPcr peeks without moving the read position. writeHeader empties the buffer,
 * marks the header as sent and rewinds the input.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;

public final class PacketWriter {

    public final int mode;
    public final TimestampAdjuster clock;
    public long firstTimestamp;
    public long lastTimestamp;
    public long pendingTimestamp;

    public boolean headerSent;
    public boolean endOfStream;
    public boolean flushed;

    public final ParsableByteArray buffer;

    public PacketWriter(int mode) {
        this.mode = mode;
        // Both mode values lead to the same initial state.
        switch (mode) {
            case 1: {
                this.clock = new TimestampAdjuster(0L);
                // C.TIME_UNSET is Long.MIN_VALUE + 1 and marks a timestamp as unset.
                // readPcr returns the same value when it cannot read one.
                this.firstTimestamp = C.TIME_UNSET;
                this.lastTimestamp = C.TIME_UNSET;
                this.pendingTimestamp = C.TIME_UNSET;
                this.buffer = new ParsableByteArray();
                break;
            }
            default: {
                this.clock = new TimestampAdjuster(0L);
                this.firstTimestamp = C.TIME_UNSET;
                this.lastTimestamp = C.TIME_UNSET;
                this.pendingTimestamp = C.TIME_UNSET;
                this.buffer = new ParsableByteArray();
                break;
            }
        }
    }

    public static int readInt32(int offset, byte[] bytes) {
        // Big-endian read of four bytes; the first byte is left unmasked so its sign becomes the
        // sign of the result. Example: bytes 0, 0, 1, 2 give 258.
        return (bytes[offset] << 24) | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset + 2] & 255) << 8) | (bytes[offset + 3] & 255);
    }

    /**
     * Needs at least 9 bytes; with fewer it returns TIME_UNSET without reading. Otherwise it
     * copies 9 bytes and then restores the original position, so the caller's position never
     * changes.
     */
    public static long readPcr(ParsableByteArray queue) {
        int position = queue.getPosition();

        if (queue.bytesLeft() >= 9) {
            byte[] pcrBuffer = new byte[9];
            queue.readBytes(pcrBuffer, 0, pcrBuffer.length);
            queue.setPosition(position);

            // Test PCR base flag validity.
            if ((pcrBuffer[0] & 196) != 68 || (pcrBuffer[2] & 4) != 4 || (pcrBuffer[4] & 4) != 4
                    || (pcrBuffer[5] & 1) != 1 || (pcrBuffer[8] & 3) != 3) {
                return C.TIME_UNSET;

            } else {
                // The seven pieces taken from bytes 0 to 4 hold 3, 2, 8, 5, 2, 8 and 5 bits,
                // joined into one 33-bit value with the bits from byte 0 highest. Example: if only
                // the top five bits of byte 4 are set, the result is 31.
                long pcrBaseRaw1 = ((pcrBuffer[0] & 56L) >> 3) << 30;
                long pcrBaseRaw2 = (pcrBuffer[0] & 3L) << 28;
                long pcrBaseRaw3 = (pcrBuffer[1] & 255L) << 20;
                long pcrBaseRaw4 = ((pcrBuffer[2] & 248L) >> 3) << 15;
                long pcrBaseRaw5 = (pcrBuffer[2] & 3L) << 13;
                long pcrBaseRaw6 = (pcrBuffer[3] & 255L) << 5;
                long pcrBaseRaw7 = (pcrBuffer[4] & 248L) >> 3;
                return pcrBaseRaw1 | pcrBaseRaw2 | pcrBaseRaw3 | pcrBaseRaw4 | pcrBaseRaw5 | pcrBaseRaw6
                        | pcrBaseRaw7;
            }

        } else {

            return C.TIME_UNSET;

        }
    }

    /**
     * Both modes take the same steps: the buffer is reset to an empty array, headerSent is set,
     * and the input is rewound.
     */
    public final void writeHeader(PeekableInput output) {
        switch (this.mode) {
            case 0: {
                byte[] bytes = Util.EMPTY_BYTE_ARRAY;
                this.buffer.reset(bytes, bytes.length);
                this.headerSent = true;
                output.rewind();
                break;
            }
            default: {
                byte[] bytes = Util.EMPTY_BYTE_ARRAY;
                this.buffer.reset(bytes, bytes.length);
                this.headerSent = true;
                output.rewind();
                break;
            }
        }
    }
}
