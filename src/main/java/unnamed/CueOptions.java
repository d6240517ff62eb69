package unnamed;

/** Library-internal (media3): options of a subtitle parse. */
public class CueOptions {
}
