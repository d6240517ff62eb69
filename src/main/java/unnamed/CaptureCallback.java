package unnamed;

/** A use case's stream, as its session is built with it. */
public class CaptureCallback {
}
