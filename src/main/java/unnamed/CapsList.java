package unnamed;

/**
 * Library-internal: media3's AudioCapabilities: the encodings and channel counts a device plays.
 */
public class CapsList {
}
