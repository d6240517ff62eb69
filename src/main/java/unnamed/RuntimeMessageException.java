/*
 * An unchecked AndroidRuntimeException that carries only a message, with no cause.
 */
package unnamed;

import android.util.AndroidRuntimeException;

public final class RuntimeMessageException extends AndroidRuntimeException {

    public RuntimeMessageException(String message) {
        super(message);
    }
}
