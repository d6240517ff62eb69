/*
 * Item decoration that draws one line per keyline in items over the RecyclerView, after its
 * children are drawn. Each pass sets the stroke width from a dimension resource and the color from
 * a fixed blend. It then draws a vertical line for a horizontal carousel and a horizontal line
 * otherwise, with sizes read from the CarouselLayoutManager, so the parent must use that manager
 * or the casts fail.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import cynetro.teacherapp.thholychildacademy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws debug keylines for a RecyclerView that uses a {@link CarouselLayoutManager}.
 */
public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {
  public final Paint paint;
  public final List<Keyline> items;

  public CarouselDebugDecoration() {
    paint = new Paint();
    items = Collections.unmodifiableList(new ArrayList<Keyline>());

    // The width and color set here are replaced at the start of each draw pass and for each
    // keyline.
    paint.setStrokeWidth(5);
    paint.setColor(Color.MAGENTA);
  }

  @Override
  public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    float keylineWidth =
        parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
    paint.setStrokeWidth(keylineWidth);

    for (Keyline item : items) {
      // Blend magenta towards blue with a fixed ratio of zero.
      float ratio = 0.0F;
      float inverseRatio = 1.0F - ratio;
      // With ratio 0 each channel is magenta's own: alpha 255, red 255, green 0, blue 255.
      float alpha = Color.alpha(Color.BLUE) * ratio + Color.alpha(Color.MAGENTA) * inverseRatio;
      float red = Color.red(Color.BLUE) * ratio + Color.red(Color.MAGENTA) * inverseRatio;
      float green = Color.green(Color.BLUE) * ratio + Color.green(Color.MAGENTA) * inverseRatio;
      float blue = Color.blue(Color.BLUE) * ratio + Color.blue(Color.MAGENTA) * inverseRatio;
      paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
      if (((CarouselLayoutManager) parent.getLayoutManager()).isHorizontal()) {
        float y0 =
            ((CarouselLayoutManager) parent.getLayoutManager()).getPaddingTop();
        float y1 =
           ((CarouselLayoutManager) parent.getLayoutManager()).getHeight() - parent.getPaddingBottom();
        // Horizontal carousel: a vertical line at x 0 spanning the height between the paddings.
        c.drawLine(0, y0, 0, y1, paint);
      } else {
        float x0 =
            (((CarouselLayoutManager) parent.getLayoutManager()).getPaddingLeft());
        float x1 =
          (((CarouselLayoutManager) parent.getLayoutManager()).getWidth() - parent.getPaddingRight());
        // Vertical carousel: a horizontal line at y 0 spanning the width between the paddings.
        c.drawLine(x0, 0, x1, 0, paint);
      }
    }
  }
}
