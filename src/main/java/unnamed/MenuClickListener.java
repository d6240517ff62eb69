package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import cynetro.teacherapp.school.activity.SelfAttendanceActivity;
import cynetro.teacherapp.school.activity.SettingsActivity;
import cynetro.teacherapp.thholychildacademy.R;

/**
 * Kind 5: the main screen's menu button. It opens a menu of the screens no other screen opens: the
 * teacher's own attendance, the salary view of the same screen, and Settings.
 */
public final class MenuClickListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    public MenuClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // A new menu on every click, anchored to the pressed button.
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        menu.inflate(R.menu.main_menu);
        menu.setOnMenuItemClickListener(this);
        menu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // For kind 5 the target must be an Activity; any other object fails this cast.
        Activity activity = (Activity) target;
        int id = item.getItemId();
        if (id == R.id.menuSelfAttendance || id == R.id.menuSalary) {
            // Both items open the same screen; the salary extra is true only for the salary item.
            activity.startActivity(new Intent(activity, SelfAttendanceActivity.class)
                    .putExtra("salary", id == R.id.menuSalary));
            return true;
        }
        if (id == R.id.menuSettings) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
            return true;
        }
        // Other items are not consumed here.
        return false;
    }
}
