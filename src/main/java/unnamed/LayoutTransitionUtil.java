/*
 * Checks a view tree for any LayoutTransition that is currently changing layout, and provides one
 * shared match-parent margin params object with all margins zeroed.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

/**
 * Utilities to deal with android {@link LayoutTransition}.
 */
public final class LayoutTransitionUtil {

  /**
   * Depth-first search that returns true as soon as this group or any descendant has a transition
   * mid-change. A view that is not a group returns false.
   */
  public static boolean hasLayoutInProgress(View view) {
    if (view instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) view;
      LayoutTransition lt = vg.getLayoutTransition();
      if (lt != null && lt.isChangingLayout()) {
        return true;
      }
      int count = vg.getChildCount();
      for (int i = 0; i < count; i++) {
        if (hasLayoutInProgress(vg.getChildAt(i))) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * One mutable instance shared by all callers. Its margins are zeroed once, in the static block
   * below.
   */
  public static final ViewGroup.MarginLayoutParams zeroMargins =
      new ViewGroup.MarginLayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

  static {
    zeroMargins.setMargins(0, 0, 0, 0);
  }

}
