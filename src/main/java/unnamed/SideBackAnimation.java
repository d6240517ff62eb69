/*
 * Scales a side-anchored container as a back gesture progresses, and counter-scales its children.
 * applyBackProgress interpolates the progress and pins the horizontal pivot to the edge the swipe
 * resolves to. It then lerps scale X up or down, and scale Y down, by resource distances divided
 * by the view size. Each child gets a pivot at the container's edge and scales that offset part of
 * the parent's scaling.
 */
package unnamed;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.animation.AnimationUtils;

import cynetro.teacherapp.thholychildacademy.R;

public final class SideBackAnimation extends BackAnimation {

    public final float scaleXShrinkDistance;
    public final float scaleXGrowDistance;
    public final float scaleYDistance;

    public SideBackAnimation(View rootView) {
        super(rootView);
        Resources res = rootView.getResources();
        this.scaleXShrinkDistance = res.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        this.scaleXGrowDistance = res.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        this.scaleYDistance = res.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    public final void applyBackProgress(float backProgress, boolean leftExpand, int swipeEdge) {
        float progress = this.interpolator.getInterpolation(backProgress);
        View v = this.view;
        int absoluteGravity = Gravity.getAbsoluteGravity(swipeEdge, v.getLayoutDirection());
        boolean gravityLeft = (absoluteGravity & Gravity.LEFT) == Gravity.LEFT;
        // True when the expand side differs from the swipe edge's side; the container then shrinks
        // horizontally instead of growing.
        boolean revert = leftExpand != gravityLeft;
        int width = v.getWidth();
        int height = v.getHeight();
        // Skips unmeasured views, which would also divide by zero below.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // For example, a 400 px wide view with a 20 px grow distance gives 0.05, so full progress
        // reaches scale X 1.05.
        float scaleXShrinkProgress = this.scaleXShrinkDistance / width;
        float scaleXGrowProgress = this.scaleXGrowDistance / width;
        float scaleYProgress = this.scaleYDistance / height;
        // Pivot at the left edge for a left swipe, otherwise at the right edge, so the view scales
        // toward that edge.
        v.setPivotX(gravityLeft ? 0.0f : width);
        float scaleXDelta = AnimationUtils.lerp(0.0f, revert ? -scaleXShrinkProgress : scaleXGrowProgress, progress);
        float scaleY = 1.0f - AnimationUtils.lerp(0.0f, scaleYProgress, progress);
        float scaleX = scaleXDelta + 1.0f;
        if (Float.isNaN(scaleX) || Float.isNaN(scaleY)) {
            return;
        }
        v.setScaleX(scaleX);
        v.setScaleY(scaleY);
        if (!(v instanceof ViewGroup)) {
            return;
        }
        ViewGroup vg = (ViewGroup) v;
        int index = 0;
        while (index < vg.getChildCount()) {
            View child = vg.getChildAt(index);
            float pivotX;
            if (gravityLeft) {
                pivotX = (width - child.getRight()) + child.getWidth();
            } else {
                pivotX = -child.getLeft();
            }
            child.setPivotX(pivotX);
            child.setPivotY(-child.getTop());
            // When shrinking, children keep scale X 1; when growing they get 1 - scaleXDelta, so a
            // 1.05 parent gives 0.95.
            float childScaleX = revert ? 1.0f : 1.0f - scaleXDelta;
            // scaleX / scaleY * childScaleX, with a zero parent scale Y falling back to 1 to avoid
            // dividing by zero.
            float childScaleY = scaleY == 0.0f ? 1.0f : (scaleX / scaleY) * childScaleX;
            if (!Float.isNaN(childScaleX) && !Float.isNaN(childScaleY)) {
                child.setScaleX(childScaleX);
                child.setScaleY(childScaleY);
            }
            index++;
        }
    }
}
