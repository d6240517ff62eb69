/*
 * Bundle of bytes, name, headers and label with an order and a priority, all fixed at
 * construction, plus one mutable tag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PayloadBundle {
    public final byte[] data;
    public final List headers;
    public final String label;
    public final String name;
    public final int order;
    public final int priority;
    public Object tag;

    /**
     * The last two arguments are order, then priority.
     */
    public PayloadBundle(byte[] data, String name, List headers, String label, int order, int priority) {
        this.data = data;
        this.name = name;
        this.headers = headers;
        this.label = label;
        this.priority = priority;
        this.order = order;
    }

    /**
     * Order and priority are both set to -1.
     */
    public PayloadBundle(byte[] data, String name, ArrayList headers, String label) {
        this(data, name, headers, label, -1, -1);
    }
}
