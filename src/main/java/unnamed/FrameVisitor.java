package unnamed;

/** Receives what a metadata frame carries, such as an attached picture. */
public interface FrameVisitor {
    /**
     * Receives an attached picture's ID3 type code and its encoded image bytes.
     */
    void writePicture(int pictureType, byte[] pictureData);
}
