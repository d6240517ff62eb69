/*
 * Maps a rectangle from a descendant view's coordinates into an ancestor's by composing each
 * intermediate view's position, scroll and transform into one matrix, then rounding the mapped
 * bounds. The Matrix and RectF scratch objects are cached per thread, so a thread allocates them
 * only on its first call.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewRectMapper {
    /**
     * Per-thread scratch objects, each created on first use and reused afterwards; the matrix is
     * reset before each mapping.
     */
    public static final ThreadLocal matrixCache = new ThreadLocal();
    public static final ThreadLocal rectCache = new ThreadLocal();

    /**
     * Recurses up to the ancestor first, so the outermost offsets are applied first; for each
     * intermediate parent its scroll is subtracted before the child's left and top and its
     * transform are added. Recursion stops at the ancestor or at a non-View parent, so an ancestor
     * not on the path makes the chain run to the root.
     */
    public static void accumulateMatrix(ViewParent parent, View child, Matrix outMatrix) {
        ViewParent viewParent = child.getParent();
        if (viewParent instanceof View && viewParent != parent) {
            View parentView = (View) viewParent;
            accumulateMatrix(parent, parentView, outMatrix);
            outMatrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }

        outMatrix.preTranslate(child.getLeft(), child.getTop());
        if (!child.getMatrix().isIdentity()) {
            outMatrix.preConcat(child.getMatrix());
        }

    }

    // Maps rect from the descendant's coordinates into the ancestor's, rounding to whole pixels.
    public static void mapRectToAncestor(ViewGroup ancestor, View descendant, Rect rect) {
        Matrix matrix = (Matrix) matrixCache.get();
        if (matrix == null) {
            matrix = new Matrix();
            matrixCache.set(matrix);
        } else {
            matrix.reset();
        }
        accumulateMatrix(ancestor, descendant, matrix);
        RectF rectf = (RectF) rectCache.get();
        if (rectf == null) {
            rectf = new RectF();
            rectCache.set(rectf);
        }

        rectf.set(rect);
        matrix.mapRect(rectf);
        // Adding 0.5 before truncating rounds positive values to the nearest integer, so 10.6
        // becomes 11, while a negative value such as -1.6 truncates toward zero and becomes -1.
        rect.set((int) (rectf.left + 0.5F), (int) (rectf.top + 0.5F), (int) (rectf.right + 0.5F), (int) (rectf.bottom + 0.5F));
    }
}
