/*
 * Holds a text paint preset to size 10 and a shared per-thread slot.
 */
package unnamed;

import android.text.TextPaint;

public final class TextMeasurer {
    public static final ThreadLocal threadBuffer = new ThreadLocal();
    public final TextPaint paint;

    public TextMeasurer() {
        this.paint = new TextPaint();
        this.paint.setTextSize(10.0f);
    }
}
