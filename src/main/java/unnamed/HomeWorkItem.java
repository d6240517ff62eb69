package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of the homework chat: its id (a pending one starts with "temp_"), its text, its time
 * as shown, the teacher who posted it, and its attachments (none for a text post or a pending one).
 */
public class HomeWorkItem {
    public final String id;
    public final String message;
    public final String time;
    /**
     * These defaults keep the fields non-null when the server leaves them out.
     */
    public String teacherId = "";
    public String teacherName = "";
    public String type = "text";
    /**
     * A mutable list that the parser appends to; it stays empty for text and pending posts.
     */
    public List<HomeworkAttachment> attachments = new ArrayList<>();

    public HomeWorkItem(String id, String message, String time) {
        this.id = id;
        this.message = message;
        this.time = time;
    }
}
