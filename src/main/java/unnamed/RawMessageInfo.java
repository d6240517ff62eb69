package unnamed;

/**
 * protobuf-lite RawMessageInfo: a message's default instance, field info string and objects.
 */
public final class RawMessageInfo {
    public final MessageLite defaultInstance;
    /**
     * Field info string; objects is kept as the same array, not copied.
     */
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
