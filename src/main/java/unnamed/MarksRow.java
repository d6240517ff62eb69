package unnamed;

import cynetro.teacherapp.school.activity.MarksEntryActivity;

import org.json.JSONObject;

/**
 * One student's row of the marks sheet, read from an object of the server's students array (or
 * from a saved row when restored). Only what the build needs so far: the row's fields, its edits
 * and toJson belong to the marks entry job (issue 12).
 */
public class MarksRow {
    public final MarksEntryActivity activity;
    public final JSONObject source;
    public final boolean restored;

    public MarksRow(MarksEntryActivity activity, JSONObject source, boolean restored) {
        this.activity = activity;
        this.source = source;
        this.restored = restored;
    }
}
