package unnamed;

/** Information about a media codec. */
public final class CodecInfo {
}
