package unnamed;

import java.io.IOException;

/**
 * errorCode is kept as a field and is also embedded in the message.
 */
public final class StreamResetException extends IOException {
    public final StreamErrorCode errorCode;

    public StreamResetException(StreamErrorCode errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
