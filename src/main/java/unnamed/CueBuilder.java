package unnamed;

import android.text.Layout;

import androidx.media3.common.text.Cue;

/** Library-internal (media3 WebVTT): a cue being built: its text and alignment. */
public final class CueBuilder {
    public CharSequence text;
    public Layout.Alignment alignment;

    /**
     * Each call builds a new Cue from the current text and alignment.
     */
    public Cue build() {
        return new Cue.Builder().setText(text).setTextAlignment(alignment).build();
    }
}
