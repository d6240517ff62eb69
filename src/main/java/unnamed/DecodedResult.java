package unnamed;

import java.util.Map;

/**
 * Library-internal: a decoded barcode (zxing Result): its text, format, raw bytes and metadata.
 */
public class DecodedResult {
    /**
     * Every field is null until set.
     */
    public String text;
    public Object format;
    public byte[] rawBytes;
    public Map metadata;
}
