package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the homework messages of a server reply (data[] or posts[]) into HomeWorkItems: id, message,
 * time (the server's display text, else created_at formatted), teacher_id, teacher_name, type, and
 * attachments[] with type, file_name, thumbnail, name, size, width, height, mime_type and url.
 */
public final class HomeworkParser {
    public static ArrayList<HomeWorkItem> parseList(JSONArray array) throws JSONException {
        ArrayList<HomeWorkItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject and getString throw on a malformed entry, so one bad post fails the
            // whole list.
            JSONObject post = array.getJSONObject(i);
            // An empty or missing time falls back to created_at, formatted by AppUtils.
            String time = post.optString("time", "");
            if (time.isEmpty()) {
                time = AppUtils.formatDate(post.optString("created_at", ""));
            }
            // id is required; a missing or null message becomes "".
            HomeWorkItem item = new HomeWorkItem(post.getString("id"), text(post, "message"), time);
            item.teacherId = text(post, "teacher_id");
            item.teacherName = text(post, "teacher_name");
            item.type = post.optString("type", "text");
            JSONArray files = post.optJSONArray("attachments");
            if (files != null) {
                for (int j = 0; j < files.length(); j++) {
                    item.attachments.add(parseAttachment(files.getJSONObject(j)));
                }
            }
            items.add(item);
        }
        return items;
    }

    public static HomeworkAttachment parseAttachment(JSONObject file) {
        HomeworkAttachment attachment = new HomeworkAttachment();
        attachment.type = text(file, "type");
        attachment.fileName = text(file, "file_name");
        // A JSON null becomes a Java null; any other value, including "", is kept as a string.
        attachment.thumbnail = file.isNull("thumbnail") ? null : file.optString("thumbnail");
        attachment.name = text(file, "name");
        // A file without an original name shows its server file name instead.
        if (attachment.name.isEmpty()) {
            attachment.name = attachment.fileName;
        }
        // Missing numbers read as 0, which marks the size, width or height as unknown.
        attachment.size = file.optLong("size");
        attachment.width = file.optInt("width");
        attachment.height = file.optInt("height");
        attachment.mimeType = text(file, "mime_type");
        attachment.url = text(file, "url");
        return attachment;
    }

    /** A string value, "" when it is missing or null. */
    private static String text(JSONObject object, String key) {
        // isNull is true both for a missing key and for a JSON null, so neither turns into the
        // string "null".
        return object.isNull(key) ? "" : object.optString(key, "");
    }
}
