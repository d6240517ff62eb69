/*
 * Supplies ViewPager2 with its three fragment pages, creating a new fragment each time the adapter
 * asks for a position.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

/** The main screen's pages: 0 the teacher's sections, 1 the school notices, 2 the students. */
public final class PagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {

    public PagerAdapter(FragmentManager dispatcher, Lifecycle lifecycle) {
        super(dispatcher, lifecycle);
    }

    @Override
    public final int getItemCount() {
        // Must match the cases in createFragment.
        return 3;
    }

    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 or 1, even one out of range, yields the students page.
        switch (position) {
            case 0:
                return new ClassListFragment();
            case 1:
                return new NoticesFragment();
            default:
                return new StudentsFragment();
        }
    }

}
