package unnamed;

/**
 * One message of the homework chat: its id (a pending one starts with "temp_"), its text and its
 * time as shown.
 */
public class HomeWorkItem {
    public final String id;
    public final String message;
    public final String time;

    public HomeWorkItem(String id, String message, String time) {
        this.id = id;
        this.message = message;
        this.time = time;
    }
}
