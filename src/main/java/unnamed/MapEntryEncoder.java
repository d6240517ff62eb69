/*
 * Encoder whose int kind selects its behaviour. Kinds 1, 3 and 5 write a Map.Entry's key and value
 * into an EncoderContext under one of three field pairs. Kinds 0, 2, 4 and any other value throw
 * an EncodingException naming the object's class. Shared instances exist for kinds 0 to 4 only, so
 * kind 5 needs its own instance.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;
import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements TypeEncoder {
    public static final MapEntryEncoder ENCODER_ZERO = new MapEntryEncoder(0);
    public static final MapEntryEncoder ENCODER_ONE = new MapEntryEncoder(1);
    public static final MapEntryEncoder ENCODER_TWO = new MapEntryEncoder(2);
    public static final MapEntryEncoder ENCODER_THREE = new MapEntryEncoder(3);
    public static final MapEntryEncoder ENCODER_FOUR = new MapEntryEncoder(4);
    /**
     * Fixed at construction; selects the branch taken in encode.
     */
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                Encoder encoder = TypeAdapterRegistry.dateAdapter;
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                EncoderContext encodingContext = (EncoderContext)obj2;
                // The key is written before the value; the same order holds in every writing
                // branch.
                encodingContext.write(KeyValueFields.KEY, ((Map.Entry)obj).getKey());
                encodingContext.write(KeyValueFields.VALUE, ((Map.Entry)obj).getValue());
                return;
            case 2:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 3:
                EncoderContext encodingContext2 = (EncoderContext)obj2;
                encodingContext2.write(EntryFields.KEY, ((Map.Entry)obj).getKey());
                encodingContext2.write(EntryFields.VALUE, ((Map.Entry)obj).getValue());
                return;
            case 4:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 5:
                EncoderContext encodingContext3 = (EncoderContext)obj2;
                encodingContext3.write(PairFields.KEY, ((Map.Entry)obj).getKey());
                encodingContext3.write(PairFields.VALUE, ((Map.Entry)obj).getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
