package unnamed;

import java.util.List;
import java.util.regex.Pattern;

/** Library-internal (media3 WebVTT cue parser): cue settings and cue text. */
public final class CueTextParser {
    /**
     * Matches a line like "00:01.000 --> 00:02.000 align:start", capturing the start, the end and
     * the rest.
     */
    public static final Pattern pattern = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");

    /** Reads the settings line; no setting is kept in this build. */
    public static void parseSettings(String line, CueSettings settings) {
    }

    /** The cue's text, without markup. */
    public static CharSequence parseText(String id, String text, List styles) {
        // Removes every tag, for example "<b>Hi</b>" becomes "Hi".
        return text.replaceAll("<[^>]*>", "");
    }
}
