package unnamed;

/**
 * Library-internal: the keys of a decoded barcode's metadata that a scan result passes on (zxing
 * ResultMetadataType).
 */
public enum MetadataKey {
    /**
     * Only these four keys are passed on from a scan result.
     */
    ORIENTATION,
    BYTE_SEGMENTS,
    ERROR_CORRECTION_LEVEL,
    UPC_EAN_EXTENSION
}
