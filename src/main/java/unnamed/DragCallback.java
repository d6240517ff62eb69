/*
 * The abstract callback a view drag helper calls. tryCapture decides whether a touched child may
 * be dragged, and the clamp methods bound each new position. The rest report capture, movement,
 * release velocity and state changes.
 */
package unnamed;

import android.view.View;

/**
 * The drag-helper callback (customview's ViewDragHelper.Callback) with its
 * implementations' method names.
 */
public abstract class DragCallback {
    public abstract int clampHorizontal(View child, int left);

    public abstract int clampVertical(View child, int top);

    public abstract int getHorizontalDragRange(View child);

    public abstract void onCaptured(View child, int activePointerId);

    public abstract void onDragStateChanged(int state);

    public abstract void onPositionChanged(View child, int left, int dx);

    public abstract void onReleased(View child, float xvel, float yvel);

    public abstract boolean tryCapture(View child, int pointerId);
}
