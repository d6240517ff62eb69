package unnamed;

import java.util.ArrayList;

/**
 * A student's record as the screens show it: who the student is (with class and section), and an
 * attendance entry (status, date, time). The students page fills it from the server through
 * StudentsDTO; the student profile's calendar holds one per attended day.
 */
public class AttendanceRecord {
    /**
     * Strings start empty, not null, and balance starts at 0.
     */
    public String studentId = "";
    public String name = "";
    public String guardianName = "";
    public String parentPhone = "";
    public String contactPhone = "";
    public String rollNumber = "";
    public String admissionNumber = "";
    public String classId = "";
    public String className = "";
    public String sectionId = "";
    public String sectionName = "";
    public double balance;
    public String status = "";
    public String date = "";
    public String time = "";
    /** Class attendance: the row shows its submitted state (today's entry is stored and unchanged). */
    public boolean changed;
    /** Class attendance: the student's last days (date and status), newest first. */
    public ArrayList<AttendanceRecord> recent = new ArrayList<>();
}
