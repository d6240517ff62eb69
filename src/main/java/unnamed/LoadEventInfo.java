package unnamed;

/** Where load events come from: the window index and the media period. */
public final class LoadEventInfo {
    /**
     * Plain mutable fields; nothing here checks the window index or the period.
     */
    public int windowIndex;
    public Object periodId;
}
