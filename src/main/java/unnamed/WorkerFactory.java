package unnamed;

/** Library-internal (datatransport): a factory of a worker from four parts; the kind says which. */
public final class WorkerFactory {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public WorkerFactory(Object first, Object second, Object third, Object fourth, int kind, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }
}
