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
     * The arguments are stored in this order: order is the fifth argument and priority the sixth.
     */
    public PayloadBundle(byte[] bArr, String str, List list, String str2, int i, int i2) {
        this.data = bArr;
        this.name = str;
        this.headers = list;
        this.label = str2;
        this.priority = i2;
        this.order = i;
    }

    public PayloadBundle(byte[] bArr, String str, ArrayList arrayList, String str2) {
        // -1 for both order and priority stands for "not given".
        this(bArr, str, arrayList, str2, -1, -1);
    }
}
