package unnamed;

/** A cell of the month calendar: the day number ("" for a blank cell) and that day's record, if any. */
public final class CalendarDay {
    public final String day;
    public final AttendanceRecord attendance;

    /**
     * attendance is null for a day that has no record.
     */
    public CalendarDay(String day, AttendanceRecord attendance) {
        this.day = day;
        this.attendance = attendance;
    }
}
