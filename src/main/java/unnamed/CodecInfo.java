package unnamed;

/** Information about a media codec. */
public final class CodecInfo {
    /** The codec's name. */
    public String name;
    /** Whether the codec decodes secure content. */
    public boolean secureDecode;
}
