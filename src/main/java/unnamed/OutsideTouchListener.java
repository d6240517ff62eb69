/*
 * Passes through touches inside the content view's area and forwards all other touches to the
 * dialog. The area is shifted by the rect's left and top insets. Outside touches are copied,
 * ACTION_UP is rewritten as ACTION_OUTSIDE, the view's click is performed, and the dialog's touch
 * result is returned.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {

    public final AppAlertDialog popup;
    public final int insetLeft;
    public final int insetTop;

    public OutsideTouchListener(AppAlertDialog menuView, Rect rect) {
        this.popup = menuView;
        this.insetLeft = rect.left;
        this.insetTop = rect.top;
        ViewConfiguration.get(menuView.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View anchorHandler, MotionEvent event) {
        View v = anchorHandler.findViewById(android.R.id.content);
        // For example, content left 10, inset 16 and width 300 give a horizontal range of 26 to
        // 326.
        int left = v.getLeft() + insetLeft;
        int right = left + v.getWidth();
        int top = v.getTop() + insetTop;
        int bottom = top + v.getHeight();
        RectF clickableRectF = new RectF(left, top, right, bottom);
        if (clickableRectF.contains(event.getX(), event.getY())){
            // Returning false lets touches inside the area reach the views normally.
            return false;
        }

        // A copy is changed so the caller's event keeps its original action.
        MotionEvent e = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            e.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        anchorHandler.performClick();
        return this.popup.onTouchEvent(e);
    }
}
