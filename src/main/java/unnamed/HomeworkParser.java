package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the homework messages of a server reply (data[] or posts[]) into HomeWorkItems. The item
 * keys are not in the code: id, message and created_at are assumed until the homework feed job
 * (issue 13) settles them with the server.
 */
public final class HomeworkParser {
    public static ArrayList<HomeWorkItem> parseList(JSONArray array) throws JSONException {
        ArrayList<HomeWorkItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject post = array.getJSONObject(i);
            items.add(new HomeWorkItem(post.getString("id"), post.optString("message", ""),
                    AppUtils.formatDate(post.optString("created_at", ""))));
        }
        return items;
    }
}
