package unnamed;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationBarView;

import cynetro.teacherapp.school.activity.MainActivity;
import cynetro.teacherapp.thholychildacademy.R;

/**
 * The main screen's listener for the notification-permission answer (the departure reminder is
 * applied again once it is granted) and for the bottom navigation, whose items choose the pages.
 */
public final class MainActivityListener implements ActivityResultCallback<Boolean>,
        NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // A null answer counts as a refusal.
        if (Boolean.TRUE.equals(granted)) {
            // The departure reminder is applied again now that notifications can be shown.
            AppSettingsHelper.refresh(activity);
        } else {
            Toast.makeText(activity, R.string.notifications_denied, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int page = pageOf(item.getItemId());
        if (page < 0) {
            // Returning false leaves an unknown item unselected in the bar.
            return false;
        }
        ViewPager2 viewPager = (ViewPager2) activity.mainViews.viewPager;
        // The current page is not set again; false switches pages without the scroll animation.
        if (viewPager.getCurrentItem() != page) {
            viewPager.setCurrentItem(page, false);
        }
        return true;
    }

    /** The page of a bottom-navigation item: classes, notices, students. */
    public static int pageOf(int itemId) {
        if (itemId == R.id.nav_classes) return 0;
        if (itemId == R.id.nav_notices) return 1;
        if (itemId == R.id.nav_students) return 2;
        // Any other item gives -1; the page numbers must match the order of the pager's pages.
        return -1;
    }
}
