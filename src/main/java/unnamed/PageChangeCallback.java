package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import cynetro.teacherapp.school.activity.MainActivity;
import cynetro.teacherapp.thholychildacademy.R;

/**
 * Kind 2: the main pager's page changes. The teacher header is hidden on page 2 (students, which
 * has its own search bar) and the bottom navigation follows the page.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    /**
     * Menu item per page, by position: 0 classes, 1 notices, 2 students.
     */
    private static final int[] ITEMS = {R.id.nav_classes, R.id.nav_notices, R.id.nav_students};

    public final int kind;
    public final MainActivity activity;

    public PageChangeCallback(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        MainViews views = activity.mainViews;
        ((RelativeLayout) views.teacherInfoContainer).setVisibility(position == 2 ? View.GONE : View.VISIBLE);
        BottomNavigationView bottomNav = (BottomNavigationView) views.bottomNav;
        // Out-of-range positions are ignored, and an item already selected is not selected again,
        // which would refire the navigation listener.
        if (position >= 0 && position < ITEMS.length && bottomNav.getSelectedItemId() != ITEMS[position]) {
            bottomNav.setSelectedItemId(ITEMS[position]);
        }
    }
}
