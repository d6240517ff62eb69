package unnamed;

/**
 * Library-internal: zxing-android-embedded's BarcodeResult: the decoded result and the camera
 * frame it was read from.
 */
public class ScanResult {
    public DecodedResult result;
    /**
     * Both fields are public and mutable; nothing here checks them.
     */
    public SourceFrame frame;
}
