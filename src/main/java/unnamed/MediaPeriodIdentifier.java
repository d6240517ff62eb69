package unnamed;

/** Identifies the media period of a load, passed on to load listeners. */
public final class MediaPeriodIdentifier {
}
