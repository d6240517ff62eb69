package unnamed;

import java.util.Comparator;

/**
 * The students page's orders, by kind (the fragment's sortMode in brackets): 23/24 class, then
 * section and roll number, up/down (1/2); 25/26 name A–Z/Z–A (3/4); 27 admission number down (6;
 * 5 is SortKey(2) up); 19/20 roll number up/down (7/8); 21/22 balance high to low / low to high
 * (9/10). Roll numbers compare as numbers.
 */
public final class SortComparator implements Comparator<AttendanceRecord> {
    public final int kind;
    public final StudentsFragment fragment;

    public SortComparator(int kind) {
        this(kind, null);
    }

    public SortComparator(int kind, StudentsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public int compare(AttendanceRecord a, AttendanceRecord b) {
        switch (kind) {
            case 19:
                return byRoll(a, b);
            case 20:
                return byRoll(b, a);
            case 21:
                return Double.compare(b.balance, a.balance);
            case 22:
                return Double.compare(a.balance, b.balance);
            case 23:
                return byClass(a, b);
            case 24:
                return byClass(b, a);
            case 25:
                return a.name.compareToIgnoreCase(b.name);
            case 26:
                return b.name.compareToIgnoreCase(a.name);
            case 27:
                return b.admissionNumber.compareTo(a.admissionNumber);
            default:
                return 0;
        }
    }

    private static int byRoll(AttendanceRecord a, AttendanceRecord b) {
        return Integer.compare(StudentsFragment.parseIntOrZero(a.rollNumber), StudentsFragment.parseIntOrZero(b.rollNumber));
    }

    private static int byClass(AttendanceRecord a, AttendanceRecord b) {
        ClassOrderKey order = new ClassOrderKey();
        int result = Integer.compare(order.applyAsInt(a), order.applyAsInt(b));
        if (result == 0) {
            result = a.sectionName.compareToIgnoreCase(b.sectionName);
        }
        return result != 0 ? result : byRoll(a, b);
    }
}
