package unnamed;

import java.nio.ByteBuffer;

/**
 * Library-internal: emoji2's reader of the emoji metadata table in a font file
 * (MetadataListReader, package-private in emoji2). The stand-in hands the mapped buffer on as the
 * metadata.
 */
public final class MetadataParser {
    public static Object parse(ByteBuffer buffer) {
        // The buffer itself is returned as the metadata; nothing is read from it.
        return buffer;
    }
}
