package unnamed;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * A firebase-encoders ObjectEncoder (raw: encode(Object, Object)).
 */
public interface TypeEncoder extends ObjectEncoder {
}
