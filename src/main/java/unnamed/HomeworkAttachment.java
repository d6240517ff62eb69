package unnamed;

/**
 * One file of a homework post: its kind ("photo", "video", "voice", "audio", or a document's
 * extension such as "pdf"), the server's file name (what is downloaded), the server's thumbnail
 * name (null, "" or "null" when there is none), the original name shown for documents, its size in
 * bytes, and a picture's or video's width and height (0 when unknown).
 */
public final class HomeworkAttachment {
    public String type = "";
    public String fileName = "";
    /**
     * Unlike the other fields it has no default, and it may be null, "" or "null", so check all
     * three.
     */
    public String thumbnail;
    public String name = "";
    /**
     * In bytes; 0 when the server sent no size.
     */
    public long size;
    public int width;
    public int height;
    public String mimeType = "";
    public String url = "";
}
