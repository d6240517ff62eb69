package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * Fields of a protobuf map entry as MapEntryEncoder writes them: key (tag 1), value (tag 2).
 */
public final class KeyValueFields {
    /**
     * Tags 1 and 2 are the protobuf map-entry layout; changing them breaks decoding of the written
     * entries.
     */
    public static final FieldDescriptor KEY =
            FieldDescriptor.builder("key").withProperty(AtProtobuf.builder().tag(1).build()).build();
    public static final FieldDescriptor VALUE =
            FieldDescriptor.builder("value").withProperty(AtProtobuf.builder().tag(2).build()).build();
}
