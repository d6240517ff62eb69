package unnamed;

/**
 * protobuf-lite RawMessageInfo: a message's default instance, field info string and objects.
 */
public final class TypeAdapter {
    public final MessageLite defaultInstance;
    public final String info;
    public final Object[] objects;

    public TypeAdapter(MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
