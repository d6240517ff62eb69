package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import java.io.IOException;

/**
 * Where a library encoder writes the fields of a value (firebase-encoders ObjectEncoderContext.add).
 */
public interface EncoderContext {
    /**
     * Writes value under field. An I/O failure is thrown to the caller.
     */
    void write(FieldDescriptor field, Object value) throws IOException;
}
