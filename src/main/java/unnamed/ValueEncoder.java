package unnamed;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * A firebase-encoders ObjectEncoder, as TypeAdapterRegistry registers it (raw: encode(Object, Object)).
 */
public interface ValueEncoder extends ObjectEncoder {
}
