package unnamed;

import javax.inject.Provider;

/**
 * Library-internal, one class serving several roles by kind. Kind 13 (Guava's ToStringHelper): a
 * class name and a chain of values after head, printed as Name{value, value}. Kinds 19 and 29
 * (datatransport): a factory of a part from three parts; as a provider it stands for that part.
 */
public final class PrefsHolder implements Provider {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Empty head node; the real entries start at head.next.
     */
    public final DelegateProvider head = new DelegateProvider(9, false);
    /**
     * Last node, so appends need no walk; starts at head.
     */
    public Object tail = head;

    public PrefsHolder(String className, int kind) {
        this(className, null, null, kind, false);
    }

    public PrefsHolder(Object first, Object second, Object third, int kind, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object get() {
        // Returns itself, whatever the kind.
        return this;
    }

    @Override
    public String toString() {
        // Only kind 13 prints the helper form.
        if (kind != 13) {
            return super.toString();
        }
        StringBuilder builder = new StringBuilder().append(first).append('{');
        // Empty before the first value, so no comma leads the list.
        String separator = "";
        // Example: first "Point" with values 1 and 2 prints Point{1, 2}; with no values, Point{}.
        for (DelegateProvider entry = head.next; entry != null; entry = entry.next) {
            builder.append(separator).append(entry.value);
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}
