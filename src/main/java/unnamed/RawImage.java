package unnamed;

/**
 * Library-internal: a camera image's bytes and size.
 */
public class RawImage {
    /**
     * Image bytes; width and height give its size in pixels.
     */
    public byte[] data;
    public int width;
    public int height;
}
