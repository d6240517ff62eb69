/*
 * A checked exception that only carries another throwable as its cause.
 */
package unnamed;

public final class WrapperException extends Exception {
    public WrapperException(Throwable cause) {
        super(cause);
    }
}
