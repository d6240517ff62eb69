/*
 * Walks SEI payloads in a byte array and forwards closed-caption bytes to every given track output
 * as timed key-frame samples. consumeSeiMessages reads each payload's type and size, checks
 * payloads of type 4 for a fixed header, and on a match calls consumeCcData, then always jumps to
 * the end of the payload. consumeCcData copies the caption triplets into each output.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.CeaUtil;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.common.util.Assertions;

public abstract class SeiUtil {
    public static void consumeSeiMessages(long j, ParsableByteArray byteBuffer2, TrackOutput[] trackOutputArr) {
        int i;
        boolean z;
        while (true) {
            // The loop stops once one byte or none remains, so a lone trailing byte is never
            // parsed as a payload.
            int position2 = byteBuffer2.bytesLeft();
            if (position2 > 1) {
                // payload type and size are sums of bytes, continued while a byte is 255
                int i2 = 0;
                int read;
                do {
                    if (byteBuffer2.bytesLeft() != 0) {
                        read = byteBuffer2.readUnsignedByte();
                        i2 += read;
                    } else {
                        i2 = -1;
                        break;
                    }
                } while (read == 255);
                int position3 = 0;
                int read2;
                // Same encoding as the type above, e.g. bytes 255, 5 give a size of 260; running
                // out of input mid-value gives -1.
                do {
                    if (byteBuffer2.bytesLeft() != 0) {
                        read2 = byteBuffer2.readUnsignedByte();
                        position3 += read2;
                    } else {
                        position3 = -1;
                        break;
                    }
                } while (read2 == 255);
                // End of this payload, computed before validation so the jump below skips it
                // however much of it the caption parsing reads.
                position2 = byteBuffer2.getPosition() + position3;
                // A truncated or oversized size makes the rest of the buffer unusable, so parsing
                // moves to the limit, which ends the loop.
                if (position3 == -1 || position3 > byteBuffer2.bytesLeft()) {
                    Logger.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                    position2 = byteBuffer2.limit();
                } else if (i2 == 4 && position3 >= 8) {
                    int unsignedByte = byteBuffer2.readUnsignedByte();
                    int readNextByte = byteBuffer2.readUnsignedShort();
                    // The 4-byte identifier exists only for value 49; for value 47 one extra byte
                    // after the type code is skipped instead.
                    int readInt = readNextByte == 49 ? byteBuffer2.readInt() : 0;
                    int unsignedByte2 = byteBuffer2.readUnsignedByte();
                    if (readNextByte == 47) {
                        byteBuffer2.skipBytes(1);
                    }
                    if (unsignedByte != 181 || (readNextByte != 49 && readNextByte != 47 || unsignedByte2 != CeaUtil.USER_DATA_TYPE_CODE_MPEG_CC)) {
                        z = false;
                    } else {
                        z = true;
                    }
                    // The identifier check applies only for value 49, so value 47 passes on the
                    // header checks alone.
                    if (readNextByte != 49 || readInt == CeaUtil.USER_DATA_IDENTIFIER_GA94) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    if (i == 1 && z) {
                        consumeCcData(j, byteBuffer2, trackOutputArr);
                    }
                }
                byteBuffer2.setPosition(position2);
            } else {
                return;
            }
        }
    }

    /**
     * Reads a flags byte; only when bit 0x40 is set are captions present, and the low 5 bits count
     * 3-byte triplets, e.g. flags 0x45 give 5 triplets, 15 bytes.
     */
    public static void consumeCcData(long j, ParsableByteArray byteBuffer2, TrackOutput[] trackOutputArr) {
        int flags = byteBuffer2.readUnsignedByte();
        if ((flags & 64) != 0) {
            // One byte between the flags and the triplets is not part of the caption data.
            byteBuffer2.skipBytes(1);
            int i2 = (flags & 31) * 3;
            int i3 = byteBuffer2.getPosition();
            for (TrackOutput trackOutput : trackOutputArr) {
                // The position is rewound before each output so every output receives the same
                // triplet bytes.
                byteBuffer2.setPosition(i3);
                trackOutput.sampleData(byteBuffer2, i2);
                // Throws if no timestamp was supplied; the check runs after the data is written,
                // before its metadata.
                Assertions.checkState(j != C.TIME_UNSET);
                trackOutput.sampleMetadata(j, C.BUFFER_FLAG_KEY_FRAME, i2, 0, null);
            }
        }
    }
}
