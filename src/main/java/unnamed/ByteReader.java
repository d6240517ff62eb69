package unnamed;

import java.io.IOException;

/** Library-internal (Glide image header parser): reads bytes and big-endian shorts from a stream. */
public interface ByteReader {
    short readByte() throws IOException;

    /**
     * Big-endian, as the interface says: bytes 0x12 then 0x34 read as 0x1234.
     */
    int readUnsignedShort() throws IOException;

    int readFully(int length, byte[] buffer) throws IOException;

    long skip(long count) throws IOException;

    int getShortSize();
}
