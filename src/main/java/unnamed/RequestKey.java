package unnamed;

/**
 * Identifies a media period: its period uid and window sequence number, with the ad group and the
 * index in it (-1 when the period is not an ad).
 */
public final class RequestKey {
    public final Object uid;
    public final long sequenceNumber;
    public final int groupIndex;
    public final int indexInGroup;

    public RequestKey(long sequenceNumber, Object uid) {
        // Argument order differs from the three-argument form: sequence number first.
        this(uid, sequenceNumber, -1);
    }

    /** nextGroupIndex is the ad group that follows; a key made here is never an ad. */
    public RequestKey(Object uid, long sequenceNumber, int nextGroupIndex) {
        this.uid = uid;
        this.sequenceNumber = sequenceNumber;
        this.groupIndex = -1;
        this.indexInGroup = -1;
    }

    public boolean isGrouped() {
        // -1 marks a period that is not an ad; keys built by these constructors always answer
        // false.
        return groupIndex != -1;
    }
}
