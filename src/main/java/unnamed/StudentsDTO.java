package unnamed;

import org.json.JSONObject;

/**
 * A student of the students page, read from one object of get-students.php's students array.
 * Text fields are never null; the raw object is kept for the student's profile.
 */
public final class StudentsDTO extends AttendanceRecord {
    public final int classOrder;
    public final String fatherName;
    public final String motherName;
    public final String gender;
    public final String json;

    public StudentsDTO(JSONObject o) {
        studentId = text(o, "student_id");
        name = text(o, "name");
        guardianName = text(o, "guardian_name");
        parentPhone = text(o, "parent_phone");
        contactPhone = text(o, "contact_phone");
        rollNumber = text(o, "roll_number");
        admissionNumber = text(o, "admission_number");
        classId = text(o, "class_id");
        className = text(o, "class_name");
        sectionId = text(o, "section_id");
        sectionName = text(o, "section_name");
        // A balance that reads as NaN is stored as 0, so the > 0 colour test and any sums stay
        // defined.
        balance = o.optDouble("balance", 0);
        if (Double.isNaN(balance)) {
            balance = 0;
        }
        // When class_order is absent, the order falls back to class_id as parsed by
        // StudentsFragment.parseIntOrZero.
        classOrder = o.optInt("class_order", StudentsFragment.parseIntOrZero(classId));
        fatherName = text(o, "father_name");
        motherName = text(o, "mother_name");
        gender = text(o, "gender");
        json = o.toString();
    }

    /** A text field of the object: "" when missing or null. */
    public static String text(JSONObject o, String key) {
        // isNull covers both a missing key and JSON null; optString alone would give "null" for
        // JSON null. Values are trimmed.
        return o.isNull(key) ? "" : o.optString(key, "").trim();
    }
}
