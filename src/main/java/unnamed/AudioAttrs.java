package unnamed;

/**
 * Library-internal: media3's audio attributes as the capabilities receiver holds them.
 */
public class AudioAttrs {
}
