package unnamed;

import cynetro.teacherapp.school.activity.MarksEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One student's row of the marks sheet, read from an object of the server's students array
 * (student_id, student_name, roll_number, theory, practical, absent, saved, locked, revision) or
 * from a saved row when restored, which also carries the unsaved flag. The marks are kept as the
 * raw text typed, so an invalid entry is kept and flagged; excluded is the row's "absent" box,
 * locked a row the administrator must review, dirty an unsaved change.
 */
public class MarksRow {
    public final MarksEntryActivity activity;
    public final JSONObject source;
    public final boolean restored;
    public final String studentId;
    public final String studentName;
    public final String rollNumber;
    public final int revision;
    public final boolean locked;
    public final boolean saved;
    public String writtenMark;
    public String oralMark;
    public boolean excluded;
    public boolean dirty;

    public MarksRow(MarksEntryActivity activity, JSONObject source, boolean restored) {
        this.activity = activity;
        this.source = source;
        this.restored = restored;
        this.studentId = source.optString("student_id");
        this.studentName = source.optString("student_name");
        this.rollNumber = source.optString("roll_number");
        // A missing revision reads as 0.
        this.revision = source.optInt("revision");
        this.locked = source.optBoolean("locked");
        this.saved = source.optBoolean("saved");
        // Marks are kept as text, so an invalid entry is kept and can be flagged rather than lost.
        this.writtenMark = markText(source, "theory");
        this.oralMark = markText(source, "practical");
        this.excluded = source.optBoolean("absent");
        // Only a restored row can carry an unsaved change; a row from the server never does.
        this.dirty = restored && source.optBoolean("dirty");
    }

    /** A mark as text: "" when absent or null, a number without ".0" (20.0 → "20"). */
    private static String markText(JSONObject source, String key) {
        Object value = source.opt(key);
        // JSONObject.NULL is a JSON null and differs from a missing key (Java null); both give "".
        if (value == null || value == JSONObject.NULL) return "";
        // Numbers go through formatMark, so 20.0 becomes "20".
        if (value instanceof Number) return MarksEntryActivity.formatMark(((Number) value).doubleValue());
        return value.toString();
    }

    /** The row as the server sends it, with the typed marks and the unsaved flag, for a restore. */
    public JSONObject toJson() throws JSONException {
        // Theory and practical are written back as text, not numbers, so an invalid entry survives
        // a restore; dirty is written for the restore as well.
        return new JSONObject().put("student_id", studentId).put("student_name", studentName)
                .put("roll_number", rollNumber).put("revision", revision).put("locked", locked).put("saved", saved)
                .put("theory", writtenMark).put("practical", oralMark).put("absent", excluded).put("dirty", dirty);
    }
}
