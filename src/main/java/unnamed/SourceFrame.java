package unnamed;

/**
 * Library-internal: zxing-android-embedded's SourceData: the camera image, its rotation and its
 * image format.
 */
public class SourceFrame {
    public RawImage image;
    /**
     * The rotation and format travel with the image. Nothing here applies them.
     */
    public int rotation;
    public int imageFormat;
}
