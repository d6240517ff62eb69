package unnamed;

/** The data of one media load, passed on to load listeners. */
public final class MediaLoadData {
}
