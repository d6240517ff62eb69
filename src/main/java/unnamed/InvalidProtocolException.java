package unnamed;

import java.io.IOException;

/**
 * protobuf-lite InvalidProtocolBufferException: bytes that are not a valid message.
 */
public class InvalidProtocolException extends IOException {
    /**
     * The cause is kept, so the underlying read failure stays in the stack trace.
     */
    public InvalidProtocolException(String message, Throwable cause) {
        super(message, cause);
    }
}
