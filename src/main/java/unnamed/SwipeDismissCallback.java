/*
 * Drives horizontal swipe-to-dismiss for a view under a SwipeDismissBehavior. tryCapture takes a
 * drag when no pointer is held or the same pointer returns; onCaptured then stores the pointer and
 * the start position originalLeft, which clampHorizontal, onPositionChanged and onReleased all
 * measure from. Movement is held to one view width either side of the start while the view fades;
 * on release the view either returns or is dismissed, with the listener called at once or a
 * TaskRunnable posted while the behavior is still settling.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissCallback  extends DragCallback {
	public SwipeDismissCallback(final SwipeDismissBehavior behavior) {
		this.behavior = behavior;
		activePointerId = -1;
	}
	
	@Override
	public final int clampHorizontal(final View child, final int left) {
		boolean isRtl;
		if (child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
			isRtl = true;
		} else {
			isRtl = false;
		}
		final int direction = SwipeDismissBehavior.SWIPE_DIRECTION_ANY; // swipeDirection is package-private: its default
		final int minLeft;
		final int maxLeft;
		if (direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
			if (isRtl) {
				minLeft = originalLeft - child.getWidth();
				maxLeft = originalLeft;
			} else {
				minLeft = originalLeft;
				maxLeft = minLeft + child.getWidth();
			}
		}
		else if (direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
			if (isRtl) {
				minLeft = originalLeft;
				maxLeft = minLeft + child.getWidth();
			} else {
				minLeft = originalLeft - child.getWidth();
				maxLeft = originalLeft;
			}
		}
		else {
			// Swipes go either way: with width 100 and originalLeft 20, left is held within -80 to
			// 120, so 150 becomes 120.
			minLeft = originalLeft - child.getWidth();
			maxLeft = originalLeft + child.getWidth();
		}
		return Math.min(Math.max(minLeft, left), maxLeft);
	}
	
	@Override
	public final int clampVertical(final View child, final int top) {
		// Returning the current top pins the view vertically.
		return child.getTop();
	}
	
	@Override
	public final int getHorizontalDragRange(final View child) {
		return child.getWidth();
	}
	
	@Override
	public final void onCaptured(final View child, final int activePointerId) {
		this.activePointerId = activePointerId;
		originalLeft = child.getLeft();
		final ViewParent parent = child.getParent();
		if (parent != null) {
			// behavior.c = true: private requestingDisallowInterceptTouchEvent, no public API
			parent.requestDisallowInterceptTouchEvent(true);
			// behavior.c = false: as above
		}
	}
	
	@Override
	public final void onDragStateChanged(final int state) {
		
	}
	
	@Override
	public final void onPositionChanged(final View child, final int left, final int dx) {
		final float distance = child.getWidth() * 0.0F; // alphaStartSwipeDistance is package-private: its default
		final float endAlphaDistance = child.getWidth() * 0.5F; // alphaEndSwipeDistance is package-private: its default
		final float originalLeftDistance = Math.abs(left - originalLeft);
		if (originalLeftDistance <= distance) {
			child.setAlpha(1);
		}
		else if (originalLeftDistance >= endAlphaDistance) {
			child.setAlpha(0);
		} else {
			// Linear fade from the start distance to half the width: with width 200 a drag of 40
			// gives alpha 1 - 40 / 100 = 0.6.
			child.setAlpha(Math.min(Math.max(0, 1f - ((originalLeftDistance - distance) / (endAlphaDistance - distance))), 1));
		}
	}
	
	@Override
	public final void onReleased(final View child, final float xvel, final float yvel) {
		 // Clearing the pointer lets tryCapture accept any pointer next.
		 activePointerId = -1;
		 final int childWidth = child.getWidth();
		 int targetLeft = 0;
		 boolean dismiss = false;
		 SwipeDismissBehavior swipeDismissBehavior = behavior;
		 settle: {
			 // Since direction is SWIPE_DIRECTION_ANY, the check below never settles back, so any
			 // nonzero velocity dismisses.
			 if (xvel != 0) {
				 boolean isRtl = false;
				 if (child.getLayoutDirection() != View.LAYOUT_DIRECTION_RTL) {
					 isRtl = false;
				 } else {
					 isRtl = true;
				 }
				 final int direction = SwipeDismissBehavior.SWIPE_DIRECTION_ANY; // as above
				 // Velocity against the allowed swipe direction settles the view back in place.
				 if (direction != SwipeDismissBehavior.SWIPE_DIRECTION_ANY && (direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END
						 ? (isRtl ? !(xvel < 0.0f) : !(xvel > 0.0f))
						 : direction != SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START || (isRtl ? !(xvel > 0.0f) : !(xvel < 0.0f)))) {
					 targetLeft = originalLeft;
					 break settle;
				 }
			 }
			 else {
				 final int left = child.getLeft() - originalLeft;
				 // Without velocity the view must have moved at least half its width: with width
				 // 200, 99 pixels returns it and 100 dismisses.
				 final int round = Math.round(child.getWidth() * 0.5F);

				 if (Math.abs(left) < round) {
					 targetLeft = originalLeft;
					 break settle;
				 }
			 }
			 // Dismissal goes one full width toward the side of the fling or of the current
			 // offset.
			 if (xvel < 0.0f || child.getLeft() < originalLeft) {
				 targetLeft = originalLeft - childWidth;
			 } else {
				 targetLeft = originalLeft + childWidth;
			 }
			 dismiss = true;
		 }
		 // While the behavior still reports settling, the dismiss decision goes to a TaskRunnable
		 // on the next animation frame; otherwise the listener is told at once, and only when
		 // dismissing.
		 if (swipeDismissBehavior.getDragState() == SwipeDismissBehavior.STATE_SETTLING) { // viewDragHelper is package-private
			 child.postOnAnimation(new TaskRunnable(swipeDismissBehavior, child, dismiss));
		 } else if (dismiss && swipeDismissBehavior.getListener() != null) {
			 swipeDismissBehavior.getListener().onDismiss(child);
		 }
	}
	
	@Override
	public final boolean tryCapture(final View child, final int pointerId) {
		final int activePointerId = this.activePointerId;
		return (activePointerId == -1 || activePointerId == pointerId) && behavior.canSwipeDismissView(child);
	}
	
	public final SwipeDismissBehavior behavior;
	public int activePointerId;
	
	public int originalLeft;
}
