package unnamed;

import java.io.IOException;

/**
 * Base of the generated protobuf-lite messages (GeneratedMessageLite). A message with no set
 * fields serializes to nothing.
 */
public abstract class GeneratedMessageLite extends AbstractMessage {

    /** Nothing reads the default instances in this build. */
    public static void registerDefaultInstance(Class<?> cls, GeneratedMessageLite defaultInstance) {
    }

    /** Not initialized only when the memoized state (method 1) says 0; 2 is "not yet known". */
    public static boolean isInitialized(GeneratedMessageLite message, boolean memoize) {
        // Any byte but 0 counts as initialized, including the unknown state 2. A null from
        // dynamicMethod throws on unboxing.
        return (Byte) message.dynamicMethod(1, null) != 0;
    }

    public abstract Object dynamicMethod(int method, GeneratedMessageLite arg);

    public int getSerializedSize() {
        return getSerializedSize(null);
    }

    @Override
    public int getSerializedSize(Schema schema) {
        // Returns memoizedSize as stored, without computing it, whatever schema is passed.
        return memoizedSize;
    }

    public void writeTo(ArrayWriter output) throws IOException {
    }
}
