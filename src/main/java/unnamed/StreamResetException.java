/*
 * IOException raised when an HTTP/2 stream is reset, keeping the peer's error code.
 */
package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

public final class StreamResetException extends IOException {
    public final ErrorCode errorCode;

    public StreamResetException(ErrorCode errorCode) {
        // The message names the code, for example "stream was reset: CANCEL".
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
