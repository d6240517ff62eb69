/*
 * A stand-in for the school's web server, for running and testing the app here: the school's data (loaded from
 * stubs/seed.json, then held and changed in memory) and the answers to the app's requests. Each route is one line
 * in routes() and one method below; SchoolServer.java does the HTTP side.
 */
package stubserver;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.SchoolServer.Bytes;
import stubserver.SchoolServer.Fail;
import stubserver.SchoolServer.Req;

/** The school's state and the request handlers. All calls come in under a lock on this object. */
final class School {
    /** One route's handler: returns a JSONObject (sent as JSON) or {@link Bytes}; throws {@link Fail} to refuse. */
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    private record Route(boolean signedIn, Handler handler) {
    }

    private record Code(String code, long expiresAt, int[] wrongTries) {
    }

    private record Session(String teacherId, long expiresAt) {
    }

    private static final long CODE_MILLIS = 10 * 60_000L;
    private static final long TOKEN_MILLIS = 30L * 24 * 3600_000L;
    private static final long CAPTURE_MILLIS = 3 * 60_000L;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("d MMM yyyy, h:mm a", Locale.US);

    private final File seedFile;
    private final File uploads;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new LinkedHashMap<>();

    private LocalDateTime fixedNow;
    private ZoneId zone;
    private JSONObject data;
    private final Map<String, JSONObject> sections = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, JSONObject> captures = new HashMap<>();

    School(File seedFile, File uploads) throws Exception {
        System.setProperty("java.awt.headless", "true");
        this.seedFile = seedFile;
        this.uploads = uploads;
        routes();
        reset();
    }

    private void routes() {
        // Sign-in: the app's code has no URLs for these; the paths follow the app's naming.
        route("POST /api/teacher/auth/send-otp.php", false, this::sendOtp);
        route("POST /api/teacher/auth/verify-otp.php", false, this::verifyOtp);
        // Files (no token: the app loads them with Glide or a plain download).
        route("GET /uploads/teachers/*", false, this::teacherPhoto);
        route("GET /uploads/homework/*", false, req -> uploadedFile("homework", req));
        route("GET /uploads/app/*", false, req -> uploadedFile("app", req));
        // The paths in the app's code.
        route("GET /api/admin/get/website/get-website-settings.php", true, this::websiteSettings);
        route("GET /api/teacher/get/get-teacher-data.php", true, this::teacherData);
        route("GET /api/teacher/get/get-students.php", true, this::students);
        route("GET /api/teacher/get/students-and-attendance-data.php", true, this::studentsAndAttendance);
        route("GET /api/teacher/marks.php", true, this::marks);
        route("GET /api/parent/get/telegram/get-homeworks.php", true, this::homeworks);
        route("GET /api/teacher/self-attendance.php", true, this::selfAttendanceMonth);
        // Requests whose sending code the app doesn't have yet; paths chosen here in the app's style.
        route("POST /api/teacher/marks.php", true, this::saveMarks);
        route("POST /api/teacher/attendance/submit-attendance.php", true, this::submitAttendance);
        route("GET /api/teacher/get/get-student-attendance.php", true, this::studentAttendance);
        route("POST /api/teacher/homework/upload-homework.php", true, this::postHomework);
        route("POST /api/teacher/homework/delete-homework.php", true, this::deleteHomework);
        route("POST /api/teacher/self-attendance.php", true, this::selfAttendancePost);
        route("POST /api/teacher/app/sync-app-version.php", true, this::syncAppVersion);
    }

    private void route(String methodAndPath, boolean signedIn, Handler handler) {
        routes.put(methodAndPath, new Route(signedIn, handler));
    }

    Object answer(Req req) throws Exception {
        Route route = routes.get(req.method + " " + req.path);
        if (route == null) {
            for (Map.Entry<String, Route> entry : routes.entrySet()) {
                String key = entry.getKey();
                if (key.endsWith("*") && (req.method + " " + req.path).startsWith(key.substring(0, key.length() - 1))) {
                    route = entry.getValue();
                    break;
                }
            }
        }
        if (route == null) {
            for (String key : routes.keySet())
                if (key.substring(key.indexOf(' ') + 1).equals(req.path)) throw new Fail(405, "Method not allowed.");
            throw new Fail(404, "Not found: " + req.path);
        }
        if (route.signedIn()) req.teacher = signedInTeacher(req);
        return route.handler().handle(req);
    }

    // ---------------------------------------------------------------------------------------------------------
    // State

    void reset() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8));
        zone = ZoneId.of(data.getJSONObject("school").optString("timezone", "Asia/Kolkata"));
        codes.clear();
        sessions.clear();
        captures.clear();
        sections.clear();
        for (JSONObject schoolClass : objects(data.getJSONArray("classes")))
            for (JSONObject section : objects(schoolClass.getJSONArray("sections")))
                sections.put(section.getString("section_id"), new JSONObject()
                        .put("class_id", schoolClass.get("class_id")).put("class_name", schoolClass.getString("class_name"))
                        .put("class_order", schoolClass.optInt("class_order"))
                        .put("section_id", section.get("section_id")).put("section_name", section.getString("section_name")));
        resolveDates();
        deleteTree(uploads);
        new File(uploads, "homework").mkdirs();
        new File(uploads, "self-attendance").mkdirs();
        new File(uploads, "app").mkdirs();
        // The latest app's APK named by the website settings: a small stand-in file (no real app is served).
        JSONObject settings = data.getJSONObject("website_settings");
        Files.write(new File(uploads, "app/" + settings.getString("app_apk_file")).toPath(),
                ("Stand-in APK of the teacher app " + settings.getString("app_latest_version")).getBytes(StandardCharsets.UTF_8));
        for (JSONObject post : objects(data.getJSONArray("homework_posts")))
            for (JSONObject file : objects(post.getJSONArray("attachments")))
                if (file.has("generate")) {
                    byte[] png = SchoolServer.placeholderPng(file.getString("generate"), file.optInt("width", 640), file.optInt("height", 480));
                    Files.write(new File(uploads, "homework/" + file.getString("file_name")).toPath(), png);
                    file.remove("generate");
                    file.put("size", png.length);
                    file.put("thumbnail", thumbnail(png, file.getString("file_name")));
                }
        SchoolServer.log("state loaded from the seed; today is " + today() + " (" + zone + ")");
    }

    void setNow(String localDateTime) throws Exception {
        fixedNow = localDateTime == null ? null : LocalDateTime.parse(localDateTime);
        reset();
    }

    private ZonedDateTime now() {
        return fixedNow != null ? fixedNow.atZone(zone) : ZonedDateTime.now(zone);
    }

    private LocalDate today() {
        return now().toLocalDate();
    }

    /** Seed dates may be relative ("today-3", "month-1"); they become absolute dates when the seed is loaded. */
    private void resolveDates() throws Exception {
        for (JSONObject notice : objects(data.getJSONArray("school_notices"))) resolve(notice, "notice_date");
        for (JSONObject row : objects(data.getJSONArray("student_attendance"))) resolve(row, "date");
        for (JSONObject post : objects(data.getJSONArray("homework_posts"))) resolve(post, "created_at");
        JSONObject self = data.getJSONObject("self_attendance");
        resolve(self.getJSONObject("rules"), "tracking_start");
        for (String list : new String[]{"holidays", "punches", "overrides"})
            for (JSONObject row : objects(self.getJSONArray(list))) resolve(row, "date");
        for (String list : new String[]{"adjustments", "payroll_states"})
            for (JSONObject row : objects(self.getJSONArray(list))) resolve(row, "month");
    }

    private static final Pattern RELATIVE = Pattern.compile("(today|month)([+-]\\d+)?(.*)");

    private void resolve(JSONObject row, String key) throws Exception {
        Matcher m = RELATIVE.matcher(row.optString(key));
        if (!m.matches()) return;
        int offset = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
        String value = m.group(1).equals("today") ? today().plusDays(offset).toString()
                : YearMonth.from(today()).plusMonths(offset).toString();
        row.put(key, value + m.group(3));
    }

    // ---------------------------------------------------------------------------------------------------------
    // Sign-in

    String lastCode(String phone) {
        Code code = codes.get(normalizePhone(phone));
        return code == null || code.expiresAt() < System.currentTimeMillis() ? null : code.code();
    }

    String issueToken(String teacherId) {
        if (teacher(teacherId) == null) throw new IllegalArgumentException("No teacher " + teacherId + " in the seed data");
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = java.util.HexFormat.of().formatHex(bytes);
        sessions.put(token, new Session(teacherId, System.currentTimeMillis() + TOKEN_MILLIS));
        return token;
    }

    void expireToken(String token) {
        sessions.remove(token);
    }

    private JSONObject signedInTeacher(Req req) {
        String header = req.headers.getOrDefault("authorization", "");
        String token = header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : "";
        Session session = sessions.get(token);
        if (session != null && session.expiresAt() < System.currentTimeMillis()) sessions.remove(token);
        if (session == null || session.expiresAt() < System.currentTimeMillis())
            throw new Fail(401, "Session expired. Please sign in again.");
        return teacher(session.teacherId());
    }

    private static String normalizePhone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private JSONObject teacherByPhone(String phone) throws Exception {
        for (JSONObject teacher : objects(data.getJSONArray("teachers")))
            if (!phone.isEmpty() && normalizePhone(teacher.getString("phone_number")).equals(phone)) return teacher;
        return null;
    }

    /** POST {"phone_number"} → {success, message}; the code goes to the log (there is no SMS here). */
    private Object sendOtp(Req req) throws Exception {
        String phone = normalizePhone(req.json().optString("phone_number", req.json().optString("phone")));
        if (phone.length() != 10) throw new Fail(400, "Enter a 10-digit mobile number.");
        if (teacherByPhone(phone) == null)
            throw new Fail(404, "This number is not registered as a teacher's number. Please contact the school office.");
        String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        codes.put(phone, new Code(code, System.currentTimeMillis() + CODE_MILLIS, new int[1]));
        SchoolServer.log("sign-in code for " + phone + ": " + code + " (SMS stand-in)");
        return ok("A 6-digit code was sent to +91 " + phone.substring(0, 5) + " " + phone.substring(5) + ".");
    }

    /** POST {"phone_number", "otp"} → {success, message, token, teacher_id, phone_number}. */
    private Object verifyOtp(Req req) throws Exception {
        JSONObject body = req.json();
        String phone = normalizePhone(body.optString("phone_number", body.optString("phone")));
        String otp = body.optString("otp").trim();
        JSONObject teacher = teacherByPhone(phone);
        if (teacher == null) throw new Fail(404, "This number is not registered as a teacher's number.");
        Code code = codes.get(phone);
        if (code == null || code.expiresAt() < System.currentTimeMillis()) {
            codes.remove(phone);
            throw new Fail(422, "The code has expired. Ask for a new code.");
        }
        if (!code.code().equals(otp)) {
            if (++code.wrongTries()[0] >= 5) {
                codes.remove(phone);
                throw new Fail(429, "Too many wrong codes. Ask for a new code.");
            }
            throw new Fail(422, "Wrong code. Check the SMS and try again.");
        }
        codes.remove(phone);
        String teacherId = teacher.getString("teacher_id");
        return ok("Signed in.").put("token", issueToken(teacherId)).put("teacher_id", teacherId)
                .put("phone_number", teacher.getString("phone_number")).put("name", teacher.getString("name"));
    }

    // ---------------------------------------------------------------------------------------------------------
    // School, teacher, students

    private Object websiteSettings(Req req) throws Exception {
        JSONObject settings = new JSONObject(data.getJSONObject("website_settings").toString());
        settings.put("currency_symbol", data.getJSONObject("school").optString("currency_symbol", "₹"));
        return ok(null).put("data", settings);
    }

    private Object teacherData(Req req) throws Exception {
        JSONObject teacher = req.teacher;
        JSONObject shown = new JSONObject();
        for (String key : new String[]{"teacher_id", "name", "phone_number", "qualification", "teacher_image", "email", "app_version"})
            if (teacher.has(key)) shown.put(key, teacher.get(key));
        JSONArray assigned = new JSONArray();
        for (JSONObject section : assignedSections(teacher)) assigned.put(section);
        JSONArray notices = new JSONArray();
        List<JSONObject> sorted = objects(data.getJSONArray("school_notices"));
        sorted.sort(Comparator.comparing((JSONObject n) -> n.optString("notice_date")).reversed());
        for (JSONObject notice : sorted) if (notice.optString("notice_date").compareTo(today().toString()) <= 0) notices.put(notice);
        return ok(null).put("data", new JSONObject().put("teacher", shown).put("assigned_sections", assigned)
                .put("school_notices", notices).put("school_name", data.getJSONObject("school").getString("name")));
    }

    private Object teacherPhoto(Req req) throws Exception {
        String name = req.path.substring("/uploads/teachers/".length());
        for (JSONObject teacher : objects(data.getJSONArray("teachers")))
            if (!name.isEmpty() && name.equals(teacher.optString("teacher_image"))) {
                String[] words = teacher.getString("name").split(" ");
                String initials = "" + words[0].charAt(0) + (words.length > 1 ? words[words.length - 1].charAt(0) : "");
                return new Bytes("image/png", SchoolServer.placeholderPng(initials, 256, 256));
            }
        throw new Fail(404, "No such photo.");
    }

    private Object uploadedFile(String dir, Req req) throws Exception {
        String name = req.path.substring(("/uploads/" + dir + "/").length());
        File file = new File(uploads, dir + "/" + name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !file.isFile()) throw new Fail(404, "No such file.");
        String type = Files.probeContentType(file.toPath());
        return new Bytes(type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    private List<JSONObject> assignedSections(JSONObject teacher) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject assignment : objects(data.getJSONArray("assignments")))
            if (assignment.getString("teacher_id").equals(teacher.getString("teacher_id")))
                list.add(new JSONObject(sections.get(assignment.getString("section_id")).toString()));
        list.sort(Comparator.comparingInt((JSONObject s) -> s.optInt("class_order")).thenComparing(s -> s.optString("section_name")));
        return list;
    }

    /** The section named by a request parameter, if it is one of the signed-in teacher's sections. */
    private JSONObject teachersSection(JSONObject teacher, String sectionId) throws Exception {
        if (sectionId == null || sectionId.isEmpty() || sectionId.equals("null")) throw new Fail(400, "section_id is required.");
        if (!sections.containsKey(sectionId)) throw new Fail(404, "No such section.");
        for (JSONObject section : assignedSections(teacher))
            if (section.getString("section_id").equals(sectionId)) return section;
        throw new Fail(403, "This section is not assigned to you.");
    }

    private JSONObject teacher(String teacherId) {
        try {
            for (JSONObject teacher : objects(data.getJSONArray("teachers")))
                if (teacher.getString("teacher_id").equals(teacherId)) return teacher;
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject student(String studentId) throws Exception {
        for (JSONObject student : objects(data.getJSONArray("students")))
            if (student.getString("student_id").equals(studentId)) return student;
        return null;
    }

    private List<JSONObject> studentsOf(String sectionId) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject student : objects(data.getJSONArray("students")))
            if (student.getString("section_id").equals(sectionId)) list.add(student);
        list.sort(Comparator.comparingInt((JSONObject s) -> parseIntOr(s.optString("roll_number"), 9999)).thenComparing(s -> s.optString("name")));
        return list;
    }

    /** A student as the lists show it; contacts and balance only where the teacher may see them. */
    private JSONObject studentRecord(JSONObject student, JSONObject teacher) throws Exception {
        JSONObject record = new JSONObject(student.toString());
        JSONObject section = sections.get(student.getString("section_id"));
        for (Iterator<String> keys = section.keys(); keys.hasNext(); ) {
            String key = keys.next();
            record.put(key, section.get(key));
        }
        if (teacher.optInt("can_view_parent_contacts") != 1) {
            record.put("parent_phone", "");
            record.put("contact_phone", "");
        }
        if (teacher.optInt("can_view_student_financial_report") != 1) record.put("balance", 0);
        return record;
    }

    /** GET → {success, message, can_view_parent_contacts, can_view_student_financial_report, students[]}. */
    private Object students(Req req) throws Exception {
        if (assignedSections(req.teacher).isEmpty()) throw new Fail(403, "No classes are assigned to you yet. Contact the school office.");
        JSONArray list = new JSONArray();
        for (JSONObject section : assignedSections(req.teacher))
            for (JSONObject student : studentsOf(section.getString("section_id"))) list.put(studentRecord(student, req.teacher));
        return ok(list.length() == 0 ? "No students found." : "")
                .put("can_view_parent_contacts", req.teacher.optInt("can_view_parent_contacts"))
                .put("can_view_student_financial_report", req.teacher.optInt("can_view_student_financial_report"))
                .put("students", list);
    }

    private JSONObject attendanceOn(String studentId, String date) throws Exception {
        for (JSONObject row : objects(data.getJSONArray("student_attendance")))
            if (row.getString("student_id").equals(studentId) && row.getString("date").equals(date)) return row;
        return null;
    }

    /** GET ?section_id= → today's attendance sheet of a section, with each student's recent days. */
    private Object studentsAndAttendance(Req req) throws Exception {
        JSONObject section = teachersSection(req.teacher, req.query.get("section_id"));
        String today = today().toString();
        JSONArray list = new JSONArray();
        int present = 0, absent = 0, leave = 0, marked = 0;
        for (JSONObject student : studentsOf(section.getString("section_id"))) {
            JSONObject row = attendanceOn(student.getString("student_id"), today);
            String status = row == null ? "" : row.getString("status");
            present += status.equals("present") ? 1 : 0;
            absent += status.equals("absent") ? 1 : 0;
            leave += status.equals("leave") ? 1 : 0;
            marked += row == null ? 0 : 1;
            List<JSONObject> recent = new ArrayList<>();
            for (JSONObject past : objects(data.getJSONArray("student_attendance")))
                if (past.getString("student_id").equals(student.getString("student_id")) && past.getString("date").compareTo(today) < 0)
                    recent.add(new JSONObject().put("date", past.getString("date")).put("status", past.getString("status")));
            recent.sort(Comparator.comparing((JSONObject r) -> r.optString("date")).reversed());
            JSONObject record = studentRecord(student, req.teacher);
            record.put("status", status).put("time", row == null ? "" : row.getString("time")).put("submitted", row != null)
                    .put("recent_attendance", SchoolServer.array(recent.subList(0, Math.min(5, recent.size()))));
            list.put(record);
        }
        return ok(list.length() == 0 ? "No students in this section." : "").put("date", today)
                .put("class_id", section.get("class_id")).put("class_name", section.get("class_name"))
                .put("section_id", section.get("section_id")).put("section_name", section.get("section_name"))
                .put("attendance_submitted", list.length() > 0 && marked == list.length())
                .put("total_students", list.length()).put("total_present", present).put("total_absent", absent)
                .put("total_leave", leave).put("students", list);
    }

    /** POST {"attendance_list":[{student_id, class_id, section_id, date, status, time}]} → {success, message, saved}. */
    private Object submitAttendance(Req req) throws Exception {
        JSONObject body = req.json();
        if (body.opt("attendance_data") instanceof String text) body = new JSONObject(text);
        JSONArray list = body.optJSONArray("attendance_list");
        if (list == null || list.length() == 0) throw new Fail(400, "attendance_list is empty.");
        List<JSONObject> rows = new ArrayList<>();
        List<String> unmarked = new ArrayList<>();
        for (JSONObject entry : objects(list)) {
            JSONObject student = student(entry.optString("student_id"));
            if (student == null) throw new Fail(404, "Unknown student " + entry.optString("student_id") + ".");
            teachersSection(req.teacher, student.getString("section_id"));
            if (!entry.optString("section_id", student.getString("section_id")).equals(student.getString("section_id")))
                throw new Fail(422, student.getString("name") + " is not in that section.");
            String status = entry.optString("status");
            if (!List.of("present", "absent", "leave").contains(status)) {
                unmarked.add(student.getString("name"));
                continue;
            }
            LocalDate date;
            try {
                date = LocalDate.parse(entry.optString("date", today().toString()));
            } catch (Exception e) {
                throw new Fail(422, "The date must be yyyy-MM-dd.");
            }
            if (date.isAfter(today())) throw new Fail(422, "Attendance can't be saved for a future date.");
            if (date.isBefore(today().minusDays(7))) throw new Fail(422, "Attendance older than a week can't be changed here.");
            String time = entry.optString("time");
            if (!time.matches("\\d{2}:\\d{2}(:\\d{2})?")) throw new Fail(422, "The time must be HH:mm or HH:mm:ss.");
            rows.add(new JSONObject().put("student_id", student.get("student_id")).put("date", date.toString())
                    .put("status", status).put("time", time).put("by_teacher", req.teacher.get("teacher_id")));
        }
        if (!unmarked.isEmpty())
            throw new Fail(422, "Choose present, absent or leave for: " + String.join(", ", unmarked) + ".");
        JSONArray all = data.getJSONArray("student_attendance");
        for (JSONObject row : rows) {
            JSONObject old = attendanceOn(row.getString("student_id"), row.getString("date"));
            if (old != null) for (String key : new String[]{"status", "time", "by_teacher"}) old.put(key, row.get(key));
            else all.put(row);
        }
        return ok("Attendance saved for " + rows.size() + (rows.size() == 1 ? " student." : " students.")).put("saved", rows.size());
    }

    /** GET ?student_id=&month=yyyy-MM → {success, attendance[{date, status, time}], summary}. */
    private Object studentAttendance(Req req) throws Exception {
        JSONObject student = student(req.query.getOrDefault("student_id", ""));
        if (student == null) throw new Fail(404, "No such student.");
        teachersSection(req.teacher, student.getString("section_id"));
        String month = month(req.query.get("month")).toString();
        List<JSONObject> rows = new ArrayList<>();
        JSONObject summary = new JSONObject().put("present", 0).put("absent", 0).put("leave", 0);
        for (JSONObject row : objects(data.getJSONArray("student_attendance")))
            if (row.getString("student_id").equals(student.getString("student_id")) && row.getString("date").startsWith(month + "-")) {
                rows.add(new JSONObject().put("date", row.get("date")).put("status", row.get("status")).put("time", row.get("time")));
                summary.put(row.getString("status"), summary.optInt(row.getString("status")) + 1);
            }
        rows.sort(Comparator.comparing(r -> r.optString("date")));
        return ok(null).put("student_id", student.get("student_id")).put("month", month)
                .put("attendance", SchoolServer.array(rows)).put("summary", summary);
    }

    private YearMonth month(String value) {
        if (value == null || value.isEmpty()) return YearMonth.from(today());
        try {
            return YearMonth.parse(value);
        } catch (Exception e) {
            throw new Fail(400, "month must be yyyy-MM.");
        }
    }

    // ---------------------------------------------------------------------------------------------------------
    // Marks

    private JSONObject exam(int id) throws Exception {
        for (JSONObject exam : objects(data.getJSONArray("exams"))) if (exam.getInt("id") == id) return exam;
        return null;
    }

    private JSONObject routine(JSONObject exam, String classId) throws Exception {
        for (JSONObject routine : objects(exam.getJSONArray("routines")))
            if (routine.getString("class_id").equals(classId)) return routine;
        return null;
    }

    private JSONObject mark(int examId, int subjectId, String studentId) throws Exception {
        for (JSONObject mark : objects(data.getJSONArray("marks")))
            if (mark.getInt("exam_id") == examId && mark.getInt("subject_id") == subjectId && mark.getString("student_id").equals(studentId))
                return mark;
        return null;
    }

    private static String markText(Object value) {
        if (!(value instanceof Number number)) return value == null || value == JSONObject.NULL ? "" : value.toString();
        double d = number.doubleValue();
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** The context of a marks sheet: exams, the chosen exam's subjects, the routine check. */
    private record Sheet(JSONObject section, JSONObject exam, JSONObject routine, JSONObject subject, String error) {
    }

    private Sheet sheet(JSONObject teacher, String sectionId, int examId, int subjectId) throws Exception {
        JSONObject section = teachersSection(teacher, sectionId);
        JSONObject exam = examId > 0 ? exam(examId) : null;
        String year = data.getJSONObject("school").getString("academic_year");
        if (examId > 0 && (exam == null || !exam.optBoolean("active") || !exam.getString("academic_year").equals(year)))
            return new Sheet(section, null, null, null, "This exam is not open for mark entry.");
        JSONObject routine = exam == null ? null : routine(exam, section.getString("class_id"));
        if (exam != null && routine == null)
            return new Sheet(section, exam, null, null, "No exam routine is set for " + section.getString("class_name") + " in "
                    + exam.getString("exam_name") + ". Ask the administrator to publish the routine.");
        JSONObject subject = null;
        if (routine != null && subjectId > 0) {
            for (JSONObject entry : objects(routine.getJSONArray("subjects")))
                if (entry.getInt("subject_id") == subjectId) subject = entry;
            if (subject == null)
                return new Sheet(section, exam, routine, null, "This subject is not in the exam routine of " + section.getString("class_name") + ".");
        }
        return new Sheet(section, exam, routine, subject, "");
    }

    /** GET ?section_id=[&exam_id=][&subject_id=] → {success, data{academic_year, exams, subjects, routine_error, routine_version, students}}. */
    private Object marks(Req req) throws Exception {
        int examId = parseIntOr(req.query.get("exam_id"), 0);
        int subjectId = parseIntOr(req.query.get("subject_id"), 0);
        Sheet sheet = sheet(req.teacher, req.query.get("section_id"), examId, subjectId);
        String year = data.getJSONObject("school").getString("academic_year");
        JSONArray exams = new JSONArray();
        for (JSONObject exam : objects(data.getJSONArray("exams")))
            if (exam.optBoolean("active") && exam.getString("academic_year").equals(year) && routine(exam, sheet.section().getString("class_id")) != null)
                exams.put(new JSONObject().put("id", exam.getInt("id")).put("exam_name", exam.getString("exam_name")));
        JSONArray subjects = new JSONArray();
        if (sheet.routine() != null)
            for (JSONObject entry : objects(sheet.routine().getJSONArray("subjects")))
                subjects.put(new JSONObject().put("id", entry.getInt("subject_id")).put("subject_name", subjectName(entry.getInt("subject_id")))
                        .put("theory_max", entry.getDouble("theory_max")).put("practical_max", entry.getDouble("practical_max")));
        JSONArray students = new JSONArray();
        if (sheet.error().isEmpty() && sheet.subject() != null) {
            JSONArray excluded = sheet.exam().optJSONArray("excluded_students");
            for (JSONObject student : studentsOf(sheet.section().getString("section_id"))) {
                String studentId = student.getString("student_id");
                JSONObject mark = mark(examId, subjectId, studentId);
                boolean locked = contains(excluded, studentId);
                students.put(new JSONObject().put("student_id", student.get("student_id")).put("student_name", student.getString("name"))
                        .put("roll_number", student.getString("roll_number"))
                        .put("theory", mark == null ? "" : markText(mark.opt("theory")))
                        .put("practical", mark == null ? "" : markText(mark.opt("practical")))
                        .put("absent", mark != null && mark.optBoolean("absent")).put("saved", mark != null)
                        .put("locked", locked).put("revision", mark == null ? 0 : mark.getInt("revision")));
            }
        }
        return ok(null).put("data", new JSONObject().put("academic_year", year).put("section_id", sheet.section().get("section_id"))
                .put("exams", exams).put("subjects", subjects).put("routine_error", sheet.error())
                .put("routine_version", sheet.routine() == null ? "" : sheet.routine().getString("routine_version"))
                .put("students", students));
    }

    private String subjectName(int id) throws Exception {
        for (JSONObject subject : objects(data.getJSONArray("subjects"))) if (subject.getInt("id") == id) return subject.getString("subject_name");
        return "Subject " + id;
    }

    /**
     * POST {section_id, exam_id, subject_id, academic_year, routine_version, students[{student_id, revision, theory,
     * practical, absent}]} → {success, message, saved}. All or nothing; a stale revision or routine gives 409.
     */
    private Object saveMarks(Req req) throws Exception {
        JSONObject body = req.json();
        int examId = body.optInt("exam_id");
        int subjectId = body.optInt("subject_id");
        Sheet sheet = sheet(req.teacher, body.optString("section_id"), examId, subjectId);
        if (!sheet.error().isEmpty()) throw new Fail(422, sheet.error());
        if (sheet.subject() == null) throw new Fail(400, "Choose an exam and a subject.");
        if (!body.optString("academic_year").equals(data.getJSONObject("school").getString("academic_year"))
                || !body.optString("routine_version").equals(sheet.routine().getString("routine_version")))
            throw new Fail(409, "The exam settings changed. Reload the marks and enter them again.");
        JSONArray rows = body.optJSONArray("students");
        if (rows == null || rows.length() == 0) throw new Fail(400, "No marks to save.");
        double theoryMax = sheet.subject().getDouble("theory_max"), practicalMax = sheet.subject().getDouble("practical_max");
        JSONArray excluded = sheet.exam().optJSONArray("excluded_students");
        List<Object[]> changes = new ArrayList<>();
        List<String> stale = new ArrayList<>();
        for (JSONObject row : objects(rows)) {
            String studentId = row.optString("student_id");
            JSONObject student = student(studentId);
            if (student == null || !student.getString("section_id").equals(sheet.section().getString("section_id")))
                throw new Fail(422, "Student " + studentId + " is not in this section.");
            if (contains(excluded, studentId))
                throw new Fail(422, student.getString("name") + " is excluded from this exam; ask the administrator.");
            JSONObject mark = mark(examId, subjectId, studentId);
            if (row.optInt("revision") != (mark == null ? 0 : mark.getInt("revision"))) {
                stale.add(student.getString("name"));
                continue;
            }
            boolean absent = row.optBoolean("absent");
            Double theory = absent ? Double.valueOf(0) : markValue(row.optString("theory"), theoryMax, student, "written");
            Double practical = absent ? Double.valueOf(0) : markValue(row.optString("practical"), practicalMax, student, "oral");
            changes.add(new Object[]{studentId, mark, absent, theory, practical});
        }
        if (!stale.isEmpty())
            throw new Fail(409, "Marks were changed elsewhere for " + String.join(", ", stale) + ". Reload and check them.");
        for (Object[] change : changes) {
            JSONObject mark = (JSONObject) change[1];
            if (mark == null) {
                mark = new JSONObject().put("exam_id", examId).put("subject_id", subjectId).put("student_id", Long.parseLong((String) change[0])).put("revision", 0);
                data.getJSONArray("marks").put(mark);
            }
            mark.put("absent", change[2]).put("theory", change[3]).put("practical", change[4])
                    .put("revision", mark.getInt("revision") + 1).put("by_teacher", req.teacher.get("teacher_id"));
        }
        return ok("Marks saved for " + changes.size() + (changes.size() == 1 ? " student." : " students.")).put("saved", changes.size());
    }

    private static Double markValue(String text, double max, JSONObject student, String part) throws Exception {
        if (max <= 0) return 0d;
        if (!text.trim().matches("\\d{1,4}(\\.\\d{1,2})?") || Double.parseDouble(text.trim()) > max)
            throw new Fail(422, "The " + part + " mark of " + student.getString("name") + " must be a number from 0 to " + markText(max) + ".");
        return Double.parseDouble(text.trim());
    }

    // ---------------------------------------------------------------------------------------------------------
    // Homework

    private JSONObject uploadLimits() throws Exception {
        JSONObject settings = data.getJSONObject("website_settings");
        return new JSONObject().put("file_bytes", settings.optLong("homework_file_bytes"))
                .put("request_bytes", settings.optLong("homework_request_bytes"));
    }

    /** A post as the app reads it: {id, message, created_at, time, teacher_name, attachments[{type, file_name, ...}]}. */
    private JSONObject postItem(JSONObject post) throws Exception {
        JSONObject item = new JSONObject(post.toString());
        LocalDateTime created = LocalDateTime.parse(post.getString("created_at").replace(' ', 'T'));
        item.put("created_at", STAMP.format(created)).put("time", SHOWN.format(created));
        JSONObject teacher = teacher(post.getString("teacher_id"));
        item.put("teacher_name", teacher == null ? "" : teacher.getString("name"));
        for (JSONObject file : objects(item.getJSONArray("attachments"))) {
            file.put("url", SchoolServer.BASE_URL + "/uploads/homework/" + file.getString("file_name"));
            if (!file.has("thumbnail")) file.put("thumbnail", JSONObject.NULL);
            for (String key : new String[]{"size", "width", "height"}) if (!file.has(key)) file.put(key, 0);
        }
        return item;
    }

    /**
     * GET ?section_id=&page=[&before_id=] or ?section_id=&after_id= → {success, data[] (20 a page, newest first),
     * next_cursor (oldest id sent: the next before_id), latest_cursor (newest id: the next after_id), has_more,
     * upload_limits{file_bytes, request_bytes}}.
     */
    private Object homeworks(Req req) throws Exception {
        JSONObject section = teachersSection(req.teacher, req.query.get("section_id"));
        long before = parseLongOr(req.query.get("before_id"), 0), after = parseLongOr(req.query.get("after_id"), -1);
        List<JSONObject> posts = new ArrayList<>();
        long latest = 0;
        for (JSONObject post : objects(data.getJSONArray("homework_posts")))
            if (post.getString("section_id").equals(section.getString("section_id"))) {
                posts.add(post);
                latest = Math.max(latest, post.getLong("id"));
            }
        posts.sort(Comparator.comparingLong((JSONObject p) -> p.optLong("id")).reversed());
        List<JSONObject> page = new ArrayList<>();
        boolean more = false;
        int limit = after >= 0 ? 100 : 20;
        int skip = after < 0 && before <= 0 ? (Math.max(1, parseIntOr(req.query.get("page"), 1)) - 1) * limit : 0;
        for (JSONObject post : posts) {
            long id = post.getLong("id");
            if ((after >= 0 && id <= after) || (before > 0 && id >= before) || skip-- > 0) continue;
            if (page.size() == limit) {
                more = true;
                break;
            }
            page.add(postItem(post));
        }
        JSONObject reply = ok(null).put("data", SchoolServer.array(page)).put("has_more", more && after < 0)
                .put("latest_cursor", Math.max(latest, Math.max(after, 0))).put("upload_limits", uploadLimits());
        reply.put("next_cursor", page.isEmpty() ? before : page.get(page.size() - 1).getLong("id"));
        return reply;
    }

    /**
     * POST text (JSON or form {section_id, type:"text", message}) or multipart (section_id, type ∈ photo, video, album,
     * document, document_album, voice; caption; one or more file parts) → {status:"success", success, message, posts[]}.
     */
    private Object postHomework(Req req) throws Exception {
        JSONObject fields = req.json();
        JSONObject section = teachersSection(req.teacher, fields.optString("section_id"));
        List<Part> files = new ArrayList<>();
        for (Part part : req.parts()) if (part.fileName != null) files.add(part);
        String type = fields.optString("type", files.isEmpty() ? "text" : "");
        String message = fields.optString("message", fields.optString("caption")).trim();
        if (!List.of("text", "photo", "video", "album", "document", "document_album", "voice").contains(type))
            throw new Fail(422, "Unknown homework type '" + type + "'.");
        if (type.equals("text") && message.isEmpty()) throw new Fail(422, "Write the homework before sending.");
        if (!type.equals("text") && files.isEmpty()) throw new Fail(422, "No file was attached.");
        if (!type.endsWith("album") && files.size() > (type.equals("text") ? 0 : 1)) throw new Fail(422, "Send several files as an album.");
        if (files.size() > 10) throw new Fail(422, "Select no more than 10 files at once.");
        JSONObject limits = uploadLimits();
        long total = 0;
        for (Part file : files) {
            total += file.data.length;
            if (limits.getLong("file_bytes") > 0 && file.data.length > limits.getLong("file_bytes"))
                throw new Fail(413, file.fileName + " is larger than the school server's limit of "
                        + String.format(Locale.US, "%.1f MB", limits.getLong("file_bytes") / 1048576.0) + ".");
        }
        if (limits.getLong("request_bytes") > 0 && total > limits.getLong("request_bytes"))
            throw new Fail(413, "These files exceed the school server's combined upload limit.");
        long id = 1000;
        for (JSONObject post : objects(data.getJSONArray("homework_posts"))) id = Math.max(id, post.getLong("id"));
        id++;
        JSONArray attachments = new JSONArray();
        int index = 0;
        for (Part file : files)
            if (attachmentType(type, file).equals("photo") && ImageIO.read(new ByteArrayInputStream(file.data)) == null)
                throw new Fail(422, file.fileName + " is not a picture the school server can read.");
        for (Part file : files) {
            String name = file.fileName.isEmpty() ? "file" : file.fileName;
            String stored = "hw_" + id + "_" + (++index) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            Files.write(new File(uploads, "homework/" + stored).toPath(), file.data);
            String kind = attachmentType(type, file);
            JSONObject attachment = new JSONObject().put("type", kind).put("file_name", stored).put("name", name)
                    .put("size", file.data.length).put("mime_type", file.contentType).put("width", 0).put("height", 0);
            if (kind.equals("photo")) {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(file.data));
                attachment.put("width", image.getWidth()).put("height", image.getHeight()).put("thumbnail", thumbnail(file.data, stored));
            }
            attachments.put(attachment);
        }
        JSONObject post = new JSONObject().put("id", id).put("section_id", section.get("section_id"))
                .put("teacher_id", req.teacher.get("teacher_id")).put("type", type).put("message", message)
                .put("created_at", now().toLocalDateTime().withNano(0).toString()).put("attachments", attachments);
        data.getJSONArray("homework_posts").put(post);
        return ok("Homework sent to " + section.getString("class_name") + " - " + section.getString("section_name") + ".")
                .put("status", "success").put("posts", new JSONArray().put(postItem(post)));
    }

    private static String attachmentType(String type, Part file) {
        String mime = file.contentType == null ? "" : file.contentType;
        switch (type) {
            case "photo": case "video": case "voice": return type;
            case "album": return mime.startsWith("video/") ? "video" : "photo";
            default:
                if (mime.startsWith("audio/")) return "audio";
                int dot = file.fileName.lastIndexOf('.');
                return dot < 0 ? "document" : file.fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        }
    }

    /** Writes a JPEG thumbnail (at most 320 px) of a picture next to it; returns its file name, or null. */
    private String thumbnail(byte[] picture, String storedName) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
        if (image == null) return null;
        double scale = Math.min(1, 320.0 / Math.max(image.getWidth(), image.getHeight()));
        int w = Math.max(1, (int) (image.getWidth() * scale)), h = Math.max(1, (int) (image.getHeight() * scale));
        BufferedImage small = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = small.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, w, h, null);
        g.dispose();
        String name = "thumb_" + storedName.replaceAll("\\.[^.]*$", "") + ".jpg";
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(small, "jpg", jpeg);
        Files.write(new File(uploads, "homework/" + name).toPath(), jpeg.toByteArray());
        return name;
    }

    /** POST {id} (JSON or form) → {success, message}; only the teacher who posted it may delete a post. */
    private Object deleteHomework(Req req) throws Exception {
        JSONObject body = req.json();
        long id = parseLongOr(body.optString("id", body.optString("homework_id", body.optString("message_id"))), 0);
        JSONArray posts = data.getJSONArray("homework_posts");
        for (int i = 0; i < posts.length(); i++) {
            JSONObject post = posts.getJSONObject(i);
            if (post.getLong("id") != id) continue;
            if (!post.getString("teacher_id").equals(req.teacher.getString("teacher_id")))
                throw new Fail(403, "Only the teacher who posted this homework can delete it.");
            for (JSONObject file : objects(post.getJSONArray("attachments"))) {
                new File(uploads, "homework/" + file.getString("file_name")).delete();
                if (!file.isNull("thumbnail") && file.has("thumbnail")) new File(uploads, "homework/" + file.getString("thumbnail")).delete();
            }
            posts.remove(i);
            return ok("Message deleted").put("id", id);
        }
        throw new Fail(404, "This homework was already deleted.");
    }

    // ---------------------------------------------------------------------------------------------------------
    // Teacher self-attendance and salary

    /** The school's rules with the teacher's own overrides (self_attendance in the teacher's seed entry). */
    private JSONObject rules(JSONObject teacher) throws Exception {
        JSONObject rules = new JSONObject(data.getJSONObject("self_attendance").getJSONObject("rules").toString());
        JSONObject own = teacher.optJSONObject("self_attendance");
        if (own != null) for (Iterator<String> keys = own.keys(); keys.hasNext(); ) {
            String key = keys.next();
            rules.put(key, own.get(key));
        }
        return rules;
    }

    private JSONObject rowFor(String list, JSONObject teacher, LocalDate date) throws Exception {
        for (JSONObject row : objects(data.getJSONObject("self_attendance").getJSONArray(list)))
            if (row.optString("teacher_id").equals(teacher.getString("teacher_id")) && row.getString("date").equals(date.toString())) return row;
        return null;
    }

    private boolean workingDay(JSONObject rules, LocalDate date) throws Exception {
        JSONArray off = rules.optJSONArray("weekly_off");
        if (off != null && off.toString().contains("\"" + date.getDayOfWeek().name() + "\"")) return false;
        for (JSONObject holiday : objects(data.getJSONObject("self_attendance").getJSONArray("holidays")))
            if (holiday.getString("date").equals(date.toString())) return false;
        return true;
    }

    private static Object utc(LocalDate date, String localTime, ZoneId zone) {
        if (localTime == null) return JSONObject.NULL;
        return STAMP.format(LocalDateTime.of(date, LocalTime.parse(localTime)).atZone(zone).withZoneSameInstant(ZoneOffset.UTC));
    }

    private static String text(JSONObject row, String key) {
        return row == null || row.isNull(key) || !row.has(key) ? null : row.optString(key);
    }

    /** Today's punches: {date, check_in, check_out (UTC "yyyy-MM-dd HH:mm:ss" or null), review_status, override_status}. */
    private JSONObject day(JSONObject teacher, JSONObject rules) throws Exception {
        LocalDate today = today();
        ZoneId zone = ZoneId.of(rules.optString("timezone", "Asia/Kolkata"));
        JSONObject punch = rowFor("punches", teacher, today), override = rowFor("overrides", teacher, today);
        return new JSONObject().put("date", today.toString())
                .put("check_in", utc(today, text(punch, "check_in"), zone)).put("check_out", utc(today, text(punch, "check_out"), zone))
                .put("review_status", punch == null ? JSONObject.NULL : punch.opt("review_status"))
                .put("override_status", override == null ? JSONObject.NULL : override.get("status"));
    }

    private static String money(String symbol, long paise) {
        return (paise < 0 ? "-" : "") + symbol + String.format(Locale.US, "%,.2f", Math.abs(paise) / 100.0);
    }

    /** GET ?month=yyyy-MM → {today, currency_symbol, policy{rules}, day, payroll{…, days[]}} (see payroll()). */
    private Object selfAttendanceMonth(Req req) throws Exception {
        JSONObject rules = rules(req.teacher);
        YearMonth month = month(req.query.get("month"));
        JSONObject shownRules = new JSONObject();
        for (String key : new String[]{"enabled", "timezone", "start_time", "end_time", "selfie_mode", "radius_m", "spot_instructions",
                "late_grace_minutes", "early_grace_minutes", "short_day_minutes"})
            shownRules.put(key, rules.get(key));
        return ok(null).put("today", today().toString()).put("month", month.toString())
                .put("currency_symbol", data.getJSONObject("school").optString("currency_symbol", "₹"))
                .put("policy", new JSONObject().put("rules", shownRules)).put("day", day(req.teacher, rules))
                .put("payroll", month.isAfter(YearMonth.from(today())) ? JSONObject.NULL : payroll(req.teacher, rules, month));
    }

    /**
     * The month's salary, worked out from the punches and rules: daily rate = monthly salary / working days; a
     * working day (from tracking_start up to yesterday) with no accepted punch is an absence (one daily rate);
     * arrival after start + grace costs late_deduction_paise; departure before end − grace costs
     * early_deduction_paise; under short_day_minutes worked, or no departure, costs half a daily rate (instead of
     * late/early); an administrator's override (paid_leave, unpaid_leave, present, absent) decides the day.
     * Net = gross − deductions + adjustments.
     */
    private JSONObject payroll(JSONObject teacher, JSONObject rules, YearMonth month) throws Exception {
        String symbol = data.getJSONObject("school").optString("currency_symbol", "₹");
        ZoneId zone = ZoneId.of(rules.optString("timezone", "Asia/Kolkata"));
        LocalDate today = today();
        LocalDate trackingStart = LocalDate.parse(rules.optString("tracking_start", month.atDay(1).toString()));
        int workingDays = 0;
        for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1)) if (workingDay(rules, d)) workingDays++;
        long gross = teacher.optLong("monthly_salary_paise");
        long daily = workingDays == 0 ? 0 : Math.round((double) gross / workingDays);
        LocalTime start = LocalTime.parse(rules.getString("start_time")), end = LocalTime.parse(rules.getString("end_time"));
        LocalTime lateAfter = start.plusMinutes(rules.optInt("late_grace_minutes"));
        LocalTime earlyBefore = end.minusMinutes(rules.optInt("early_grace_minutes"));
        long absence = 0, late = 0, early = 0, shortDay = 0;
        int pending = 0;
        JSONArray days = new JSONArray();
        for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()) && !d.isAfter(today); d = d.plusDays(1)) {
            if (d.isBefore(trackingStart)) continue;
            JSONObject punch = rowFor("punches", teacher, d), override = rowFor("overrides", teacher, d);
            String in = text(punch, "check_in"), out = text(punch, "check_out"), review = text(punch, "review_status");
            boolean working = workingDay(rules, d);
            long[] cut = new long[4];
            String status;
            if (override != null) {
                status = override.getString("status");
                if (status.equals("absent") || status.equals("unpaid_leave")) cut[0] = daily;
            } else if (!working) {
                status = punch != null ? "present" : isHoliday(d) ? "holiday" : "weekly_off";
            } else if (punch == null || "rejected".equals(review)) {
                if (d.equals(today) && punch == null) continue;
                status = "absent";
                cut[0] = daily;
            } else if (out == null) {
                status = d.equals(today) ? "in_progress" : "missing_check_out";
                if (d.equals(today)) cut[1] = LocalTime.parse(in).isAfter(lateAfter) ? rules.optLong("late_deduction_paise") : 0;
                else cut[3] = daily / 2;
            } else if (java.time.Duration.between(LocalTime.parse(in), LocalTime.parse(out)).toMinutes() < rules.optInt("short_day_minutes")) {
                status = "short_day";
                cut[3] = daily / 2;
            } else {
                status = "present";
                if (LocalTime.parse(in).isAfter(lateAfter)) cut[1] = rules.optLong("late_deduction_paise");
                if (LocalTime.parse(out).isBefore(earlyBefore)) cut[2] = rules.optLong("early_deduction_paise");
            }
            if ("pending".equals(review)) pending++;
            absence += cut[0];
            late += cut[1];
            early += cut[2];
            shortDay += cut[3];
            days.put(new JSONObject().put("date", d.toString()).put("status", status)
                    .put("check_in", utc(d, in, zone)).put("check_out", utc(d, out, zone)).put("timezone", zone.getId())
                    .put("absence_paise", cut[0]).put("late_paise", cut[1]).put("early_paise", cut[2]).put("short_day_paise", cut[3])
                    .put("review_status", review == null ? JSONObject.NULL : review)
                    .put("override_status", override == null ? JSONObject.NULL : override.get("status"))
                    .put("note", override == null ? "" : override.optString("note")));
        }
        long adjustmentsTotal = 0;
        JSONArray adjustments = new JSONArray();
        for (JSONObject row : objects(data.getJSONObject("self_attendance").getJSONArray("adjustments")))
            if (row.optString("teacher_id").equals(teacher.getString("teacher_id")) && row.getString("month").equals(month.toString())) {
                adjustmentsTotal += row.getLong("amount_paise");
                adjustments.put(new JSONObject().put("amount_paise", row.getLong("amount_paise")).put("reason", row.getString("reason")));
            }
        String state = "estimate";
        Object reference = JSONObject.NULL;
        for (JSONObject row : objects(data.getJSONObject("self_attendance").getJSONArray("payroll_states")))
            if (row.optString("teacher_id").equals(teacher.getString("teacher_id")) && row.getString("month").equals(month.toString())) {
                state = row.getString("state");
                reference = row.opt("paid_reference");
            }
        long deductions = absence + late + early + shortDay;
        String formula = "Net salary = gross " + money(symbol, gross) + " − deductions " + money(symbol, deductions)
                + " + adjustments " + money(symbol, adjustmentsTotal) + " = " + money(symbol, Math.max(0, gross - deductions + adjustmentsTotal)) + ".\n"
                + "Daily rate = " + money(symbol, gross) + " / " + workingDays + " working days = " + money(symbol, daily) + ".\n"
                + "Absence: one daily rate. Arrival after " + lateAfter + ": " + money(symbol, rules.optLong("late_deduction_paise"))
                + ". Departure before " + earlyBefore + ": " + money(symbol, rules.optLong("early_deduction_paise"))
                + ". Under " + rules.optInt("short_day_minutes") / 60.0 + " hours worked, or no departure: half a daily rate.";
        return new JSONObject().put("month", month.toString()).put("state", state).put("paid_reference", reference)
                .put("gross_paise", gross).put("absence_paise", absence).put("late_paise", late).put("early_paise", early)
                .put("short_day_paise", shortDay).put("adjustments_paise", adjustmentsTotal)
                .put("net_paise", Math.max(0, gross - deductions + adjustmentsTotal)).put("daily_rate_paise", daily)
                .put("working_days", workingDays).put("review_pending", pending).put("formula", formula)
                .put("adjustments", adjustments).put("days", days);
    }

    private boolean isHoliday(LocalDate date) throws Exception {
        for (JSONObject holiday : objects(data.getJSONObject("self_attendance").getJSONArray("holidays")))
            if (holiday.getString("date").equals(date.toString())) return true;
        return false;
    }

    /**
     * POST JSON {action:"begin", punch_type:"in"|"out", location{latitude, longitude, accuracy_m, mock}, camera_protocol:2}
     * → {success, capture_id, steps[], selfie_mode, camera_protocol, face_uncovered_required, expires_in};
     * POST multipart (or JSON) {action:"complete", capture_id, punch_type, location (JSON), capture_steps (JSON array of
     * {step}), selfie (JPEG file part, or base64 "selfie" in JSON)} → {success, message, day}.
     */
    private Object selfAttendancePost(Req req) throws Exception {
        JSONObject body = req.json();
        JSONObject rules = rules(req.teacher);
        if (!rules.optBoolean("enabled")) throw new Fail(403, "Self-attendance is not enabled for you. Contact the school.");
        String action = body.optString("action");
        String punchType = body.optString("punch_type");
        if (!punchType.equals("in") && !punchType.equals("out")) throw new Fail(400, "punch_type must be \"in\" or \"out\".");
        checkPunchAllowed(req.teacher, punchType);
        checkLocation(rules, body.opt("location") instanceof String s ? new JSONObject(s) : body.optJSONObject("location"));
        if (action.equals("begin")) {
            if (body.optInt("camera_protocol") != 2) throw new Fail(426, "Update the app to use the current camera checks.");
            String mode = rules.optString("selfie_mode", "blink_turn");
            JSONArray steps = new JSONArray();
            if (mode.equals("manual_selfie")) {
                steps.put("selfie");
            } else {
                steps.put("open");
                for (int blinks = 1 + random.nextInt(2); blinks > 0; blinks--) steps.put("closed").put("open");
                if (mode.equals("blink_turn")) steps.put(random.nextBoolean() ? "turn_positive" : "turn_negative").put("center");
                // A newer server's camera check (seed teacher 104): a step this version of the app doesn't know.
                if (mode.equals("blink_smile")) steps.put("smile");
            }
            byte[] id = new byte[12];
            random.nextBytes(id);
            String captureId = java.util.HexFormat.of().formatHex(id);
            captures.put(captureId, new JSONObject().put("teacher_id", req.teacher.get("teacher_id")).put("punch_type", punchType)
                    .put("steps", steps).put("expires_at", System.currentTimeMillis() + CAPTURE_MILLIS));
            return ok(null).put("capture_id", captureId).put("steps", steps).put("selfie_mode", mode).put("camera_protocol", 2)
                    .put("face_uncovered_required", true).put("expires_in", CAPTURE_MILLIS / 1000);
        }
        if (!action.equals("complete")) throw new Fail(400, "action must be \"begin\" or \"complete\".");
        JSONObject capture = captures.remove(body.optString("capture_id"));
        if (capture == null || capture.getLong("expires_at") < System.currentTimeMillis()
                || !capture.getString("teacher_id").equals(req.teacher.getString("teacher_id")))
            throw new Fail(409, "This camera check has expired. Start again.");
        if (!capture.getString("punch_type").equals(punchType)) throw new Fail(409, "This camera check was for another punch.");
        Object stepsValue = body.opt("capture_steps");
        JSONArray done = stepsValue instanceof String s ? new JSONArray(s) : body.optJSONArray("capture_steps");
        JSONArray wanted = capture.getJSONArray("steps");
        boolean stepsMatch = done != null && done.length() == wanted.length();
        for (int i = 0; stepsMatch && i < wanted.length(); i++) {
            Object step = done.get(i);
            stepsMatch = wanted.getString(i).equals(step instanceof JSONObject o ? o.optString("step") : String.valueOf(step));
        }
        if (!stepsMatch) throw new Fail(422, "The camera steps don't match the challenge. Start again.");
        byte[] selfie = null;
        for (Part part : req.parts()) if (part.fileName != null && part.name.equals("selfie")) selfie = part.data;
        if (selfie == null && !body.optString("selfie").isEmpty()) selfie = Base64.getDecoder().decode(body.optString("selfie"));
        if (selfie == null || ImageIO.read(new ByteArrayInputStream(selfie)) == null)
            throw new Fail(422, "The selfie photo is missing or unreadable. Start again.");
        LocalDate today = today();
        String time = now().toLocalTime().withNano(0).toString();
        Files.write(new File(uploads, "self-attendance/" + req.teacher.getString("teacher_id") + "_" + today + "_" + punchType + ".img").toPath(), selfie);
        JSONObject punch = rowFor("punches", req.teacher, today);
        String review = rules.optBoolean("auto_approve") ? "approved" : "pending";
        if (punch == null) {
            punch = new JSONObject().put("teacher_id", req.teacher.get("teacher_id")).put("date", today.toString()).put("check_out", JSONObject.NULL);
            data.getJSONObject("self_attendance").getJSONArray("punches").put(punch);
        }
        punch.put(punchType.equals("in") ? "check_in" : "check_out", time.length() == 5 ? time + ":00" : time).put("review_status", review);
        return ok((punchType.equals("in") ? "Arrival" : "Departure") + " saved at " + time.substring(0, 5)
                + (review.equals("pending") ? ". The school will review the photo." : "."))
                .put("day", day(req.teacher, rules));
    }

    private void checkPunchAllowed(JSONObject teacher, String punchType) throws Exception {
        JSONObject punch = rowFor("punches", teacher, today());
        if (rowFor("overrides", teacher, today()) != null) throw new Fail(409, "Today is managed by the school office.");
        if (punch != null && "rejected".equals(text(punch, "review_status"))) throw new Fail(409, "Today's attendance was rejected. Contact the school.");
        if (punchType.equals("in") && punch != null && text(punch, "check_in") != null) throw new Fail(409, "Arrival is already saved for today.");
        if (punchType.equals("out") && (punch == null || text(punch, "check_in") == null)) throw new Fail(409, "Save the arrival first.");
        if (punchType.equals("out") && text(punch, "check_out") != null) throw new Fail(409, "Departure is already saved for today.");
    }

    private static void checkLocation(JSONObject rules, JSONObject location) throws Exception {
        if (location == null || !location.has("latitude") || !location.has("longitude"))
            throw new Fail(422, "A fresh location is required.");
        if (location.optBoolean("mock")) throw new Fail(422, "Mock locations are not accepted.");
        double accuracy = location.optDouble("accuracy_m", location.optDouble("accuracy", 0));
        if (accuracy > rules.optDouble("max_accuracy_m", 100))
            throw new Fail(422, "The location is not precise enough (" + Math.round(accuracy) + " m). Move into the open and try again.");
        double lat1 = Math.toRadians(location.getDouble("latitude")), lat2 = Math.toRadians(rules.getDouble("latitude"));
        double dLat = lat2 - lat1, dLon = Math.toRadians(rules.getDouble("longitude") - location.getDouble("longitude"));
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        long meters = Math.round(6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
        if (meters > rules.optDouble("radius_m", 100))
            throw new Fail(422, "You are " + meters + " m from the school's attendance spot; come within "
                    + Math.round(rules.optDouble("radius_m", 100)) + " m.");
    }

    // ---------------------------------------------------------------------------------------------------------
    // App version

    /** POST {app_version, device_id} → {success, message, latest_version, update_available}. */
    private Object syncAppVersion(Req req) throws Exception {
        JSONObject body = req.json();
        String version = body.optString("app_version", body.optString("version")).trim();
        if (version.isEmpty()) throw new Fail(400, "app_version is required.");
        req.teacher.put("app_version", version).put("device_id", body.optString("device_id"))
                .put("app_version_updated_at", now().toLocalDateTime().withNano(0).toString());
        JSONObject settings = data.getJSONObject("website_settings");
        return ok("App version " + version + " recorded.").put("latest_version", settings.optString("app_latest_version"))
                .put("update_available", compareVersions(version, settings.optString("app_latest_version")) < 0);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? parseIntOr(x[i], 0) : 0, i < y.length ? parseIntOr(y[i], 0) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    // ---------------------------------------------------------------------------------------------------------
    // Helpers

    private static JSONObject ok(String message) throws Exception {
        JSONObject reply = new JSONObject().put("success", true);
        return message == null ? reply : reply.put("message", message);
    }

    private static boolean contains(JSONArray array, String value) {
        for (int i = 0; array != null && i < array.length(); i++) if (array.optString(i).equals(value)) return true;
        return false;
    }

    static List<JSONObject> objects(JSONArray array) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
        return list;
    }

    private static int parseIntOr(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static long parseLongOr(String text, long fallback) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }

    /** One part of a multipart/form-data body: a field (fileName null) or a file. */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        static List<Part> parse(String contentType, byte[] body) {
            List<Part> parts = new ArrayList<>();
            Matcher boundaryMatch = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (!contentType.startsWith("multipart/form-data") || !boundaryMatch.find()) return parts;
            byte[] delimiter = ("--" + boundaryMatch.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delimiter, Math.max(start, headersEnd));
                if (headersEnd < 0 || next < 0) throw new Fail(400, "The multipart body is malformed.");
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // CRLF before the next delimiter
                byte[] data = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, dataEnd));
                Matcher name = Pattern.compile("(?i)content-disposition:.*?\\bname=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("(?i)content-disposition:.*?\\bfilename=\"([^\"]*)\"").matcher(headers);
                Matcher type = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(headers);
                parts.add(new Part(name.find() ? name.group(1) : "", file.find() ? file.group(1) : null,
                        type.find() ? type.group(1) : null, data));
                at = next;
            }
            return parts;
        }

        private static int indexOf(byte[] haystack, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= haystack.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (haystack[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
