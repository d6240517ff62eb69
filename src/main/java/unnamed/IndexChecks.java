package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Checks that end a screen's binding or a homework upload's size check with a failure, and, by
 * kind, the insets listener that pads a screen's root by the system bars (kinds 3, 6, 9, 10 and 26).
 */
public final class IndexChecks implements OnApplyWindowInsetsListener {
    public final int kind;

    public IndexChecks(int kind) {
        this.kind = kind;
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void reportMissingView(String message) {
        throw new NullPointerException(message);
    }

    /**
     * Ends a homework upload's size check with its message, as an IOException: the caller shows
     * the message and sends nothing.
     */
    public static void showMessage(String message) throws java.io.IOException {
        // A checked IOException, so the upload path must catch it. The message reaches the user,
        // so it should be readable text.
        throw new java.io.IOException(message);
    }

    /** Throws IndexOutOfBoundsException unless 0 <= index < size. */
    public static void checkElementIndex(int index, int size) {
        // Example: index 3 with size 3 throws, as does index -1. With size 0, every index throws.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    /** Fails with an IllegalStateException whose message is the text followed by the value. */
    public static void failWith(Object value, String message) {
        // The value is appended with no separator, so the message should end with its own space or
        // colon.
        throw new IllegalStateException(message + value);
    }
}
