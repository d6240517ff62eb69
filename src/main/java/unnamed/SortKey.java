package unnamed;

import java.util.function.Function;

/** A text key of a student for sorting: kind 1 the section name, kind 2 the admission number. */
public final class SortKey implements Function<AttendanceRecord, String> {
    public final int kind;

    public SortKey(int kind) {
        this.kind = kind;
    }

    @Override
    public String apply(AttendanceRecord record) {
        switch (kind) {
            case 1:
                return record.sectionName;
            case 2:
                return record.admissionNumber;
            // Any kind other than 1 or 2, including 0 and negatives, keys on the student's name.
            default:
                return record.name;
        }
    }
}
