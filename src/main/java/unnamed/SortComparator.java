package unnamed;

import java.util.Comparator;

/**
 * The students page's orders, by kind (the fragment's sortMode in brackets): 23/24 class, then
 * section and roll number, up/down (1/2); 25/26 name A–Z/Z–A (3/4); 27 admission number down (6;
 * 5 is SortKey(2) up); 19/20 roll number up/down (7/8); 21/22 balance high to low / low to high
 * (9/10). Roll numbers compare as numbers. Kinds 0-3 are the marks sheet's orders (MarksRow, the
 * screen's sortMode): 0/1 roll number up/down, 2/3 name A–Z/Z–A; roll numbers compare as numbers
 * when both are, and equal ones by name.
 */
public final class SortComparator implements Comparator<Object> {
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
    public int compare(Object a, Object b) {
        // Kinds 0-3 cast both items to MarksRow and every other kind casts to AttendanceRecord. A
        // list of the other type throws ClassCastException.
        if (kind <= 3) {
            return compareMarks((MarksRow) a, (MarksRow) b);
        }
        return compareRecords((AttendanceRecord) a, (AttendanceRecord) b);
    }

    private int compareMarks(MarksRow a, MarksRow b) {
        switch (kind) {
            case 1:
                // The arguments are swapped for roll number descending, so equal rolls also fall
                // back to name in reverse.
                return byMarksRoll(b, a);
            case 2:
                return a.studentName.compareToIgnoreCase(b.studentName);
            case 3:
                return b.studentName.compareToIgnoreCase(a.studentName);
            default:
                return byMarksRoll(a, b);
        }
    }

    private static int byMarksRoll(MarksRow a, MarksRow b) {
        int result;
        try {
            // Parsed as doubles, so "10" sorts after "9". The trim drops spaces around the number
            // before parsing.
            result = Double.compare(Double.parseDouble(a.rollNumber.trim()), Double.parseDouble(b.rollNumber.trim()));
        } catch (NumberFormatException e) {
            // If either roll is not a number, both compare as case-insensitive text, so "10A"
            // comes before "9A".
            result = a.rollNumber.compareToIgnoreCase(b.rollNumber);
        }
        return result != 0 ? result : a.studentName.compareToIgnoreCase(b.studentName);
    }

    private int compareRecords(AttendanceRecord a, AttendanceRecord b) {
        switch (kind) {
            case 19:
                return byRoll(a, b);
            case 20:
                return byRoll(b, a);
            case 21:
                // Balance high to low. Double.compare also gives NaN a fixed place.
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
                // Compared as text, not numbers, so in this descending order "9" comes before
                // "10".
                return b.admissionNumber.compareTo(a.admissionNumber);
            // Any other kind returns 0, and since List.sort is stable, it leaves the order
            // unchanged.
            default:
                return 0;
        }
    }

    private static int byRoll(AttendanceRecord a, AttendanceRecord b) {
        return Integer.compare(StudentsFragment.parseIntOrZero(a.rollNumber), StudentsFragment.parseIntOrZero(b.rollNumber));
    }

    private static int byClass(AttendanceRecord a, AttendanceRecord b) {
        // A new key is built on every comparison. Its int orders classes before section names are
        // consulted.
        ClassOrderKey order = new ClassOrderKey();
        int result = Integer.compare(order.applyAsInt(a), order.applyAsInt(b));
        if (result == 0) {
            result = a.sectionName.compareToIgnoreCase(b.sectionName);
        }
        // Same class and section fall back to roll number. In kind 24 the whole chain is reversed,
        // roll included.
        return result != 0 ? result : byRoll(a, b);
    }
}
