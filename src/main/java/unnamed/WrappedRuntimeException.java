/*
 * Unchecked exception whose message and cause are passed unchanged to RuntimeException.
 */
package unnamed;

public final class WrappedRuntimeException extends RuntimeException {

    public WrappedRuntimeException(String string, Throwable cause) {
        super(string, cause);
    }
}
