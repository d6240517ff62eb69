/*
 * Lets the user drag a view vertically, then either calls onDismiss or animates the view to a
 * target translation. A down event inside the view's hit rect starts a drag and records the start
 * Y. Each move event sets translationY to the offset from that start and reports it along with the
 * threshold. An up or cancel event picks the target from how far the view moved compared with a
 * quarter of its height. The dragging flag and downY carry state across the events of one gesture.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwipeDismissTouchListener implements View.OnTouchListener {

  public boolean dragging;
  public float downY;
  public final View view;
  public final Function0 onDismiss;
  public final Function2 onSwipe;
  public final Function0 canDismiss;
  /**
   * Fixed from the view's height at construction. A view that is not yet laid out has height 0,
   * which makes the threshold 0, so any nonzero drag passes it.
   */
  public final int dismissThreshold;

  public SwipeDismissTouchListener(
      View view,
      Function0 onDismiss,
      Function2 onSwipe,
      Function0 canDismiss) {
    this.view = view;
    this.onDismiss = onDismiss;
    this.onSwipe = onSwipe;
    this.canDismiss = canDismiss;
    this.dismissThreshold = view.getHeight() / 4;
  }

  /**
   * Animates translationY to the target over 200 ms with acceleration. Update and end events go to
   * dispatch objects wrapping this listener, and TranslationEndAction receives the target value.
   */
  public void animateTranslation(float translationY) {
    view
        .animate()
        .translationY(translationY)
        .setDuration(200L)
        .setInterpolator(new AccelerateInterpolator())
        .setUpdateListener(new UpdateListenerDispatch(3, this))
        .setListener(
            new AnimatorListenerDispatch(
                13,
                new TranslationEndAction(this, translationY)))
        .start();
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    final View v = this.view;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        {
          final Rect rect = new Rect();
          if (v != null) {
            v.getHitRect(rect);
          }
          // When v is null the empty rect contains no point, so no drag starts. downY is still
          // recorded and the event is still consumed.
          if (rect.contains((int) event.getX(), (int) event.getY())) {
            this.dragging = true;
          }

          this.downY = event.getY();
          return true;
        }

      case MotionEvent.ACTION_CANCEL:
        {
          if (this.dragging) {
            this.dragging = false;
            float dismissViewTransY = 0;

            final int height = view.getHeight();
            // Example: with a threshold of 100 and a current height of 400, translation -150
            // targets -400, translation 150 targets 400, and anything from -100 to 100 targets 0.
            if (v.getTranslationY() < -this.dismissThreshold) {
              dismissViewTransY = -(float) height;
            } else if (v.getTranslationY() > this.dismissThreshold) {
              dismissViewTransY = height;
            }

            // onDismiss runs, with no animation, only when the target is nonzero and canDismiss
            // returns false. Otherwise the view animates to the target, which is 0 when the drag
            // stayed within the threshold.
            if (dismissViewTransY != 0 && !(Boolean) this.canDismiss.invoke()) {
              this.onDismiss.invoke();
            } else {

              animateTranslation(dismissViewTransY);
            }
          }
          return true;
        }

      case MotionEvent.ACTION_UP:
        {
          // Resolved exactly as for cancel, and the drag flag is cleared first so a later move
          // does nothing.
          if (this.dragging) {
            this.dragging = false;
            float dismissViewTransY = 0;

            final int height = view.getHeight();
            if (v.getTranslationY() < -this.dismissThreshold) {
              dismissViewTransY = -(float) height;
            } else if (v.getTranslationY() > this.dismissThreshold) {
              dismissViewTransY = height;
            }

            if (dismissViewTransY != 0 && !(Boolean) this.canDismiss.invoke()) {
              this.onDismiss.invoke();
            } else {

              animateTranslation(dismissViewTransY);
            }
          }
          return true;
        }

      case MotionEvent.ACTION_MOVE:
        {
          if (this.dragging) {

            // The offset is measured from the down position, so the view follows the finger. A
            // move without an active drag is still consumed.
            float deltaY = event.getY() - this.downY;
            v.setTranslationY(deltaY);
            onSwipe.invoke(deltaY, this.dismissThreshold);
            return true;
          }
          return true;
        }
    }
    // Any other action, such as a pointer event, is left unconsumed.
    return false;
  }
}
