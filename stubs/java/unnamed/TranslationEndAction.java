package unnamed;

/**
 * Stand-in for the image viewer library (not served here): when the swipe animation ends away
 * from the middle, the viewer is dismissed.
 */
public final class TranslationEndAction implements Runnable {
    public final SwipeDismissTouchListener listener;
    public final float translationY;

    public TranslationEndAction(SwipeDismissTouchListener listener, float translationY) {
        this.listener = listener;
        this.translationY = translationY;
    }

    @Override
    public void run() {
        if (translationY != 0) {
            listener.onDismiss.invoke();
        }
    }
}
