package unnamed;

import java.util.function.ToIntFunction;

/** A student's class order: the server's class_order, or the class id read as a number. */
public final class ClassOrderKey implements ToIntFunction<AttendanceRecord> {
    @Override
    public int applyAsInt(AttendanceRecord record) {
        // StudentsDTO uses the server's order; any other record uses its classId as parsed by
        // parseIntOrZero.
        return record instanceof StudentsDTO
                ? ((StudentsDTO) record).classOrder
                : StudentsFragment.parseIntOrZero(record.classId);
    }
}
