package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cynetro.teacherapp.school.activity.HomeWorkActivity;
import cynetro.teacherapp.school.activity.MarksEntryActivity;
import cynetro.teacherapp.school.activity.StudentListActivity;

/**
 * Clicks of CalendarAdapter's rows, by kind. Kinds 0, 1 and 2 are the section sheet's Marks,
 * Attendance and Homework cards: the sheet closes and the screen opens for the section (item), with
 * the extras those screens read. Kind 3 is a notice row: its title and content in a dialog.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final CalendarAdapter adapter;
    public final Object item;
    public final Object extra;
    public final int kind;

    public ItemClickListener(CalendarAdapter adapter, Object item, Object extra, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = adapter.context;
        // Kind 3 rows carry strings: item is the title and extra is the content. There is no sheet
        // to close.
        if (kind == 3) {
            new AlertDialog.Builder(context)
                    .setTitle((String) item)
                    .setMessage((String) extra)
                    .setPositiveButton("OK", null)
                    .show();
            return;
        }
        // For kinds 0, 1 and 2, item must be a SectionItem and extra the sheet Dialog, or the
        // casts throw.
        SectionItem section = (SectionItem) item;
        ((Dialog) extra).dismiss();
        Class<?> screen;
        switch (kind) {
            case 0:
                screen = MarksEntryActivity.class;
                break;
            case 1:
                screen = StudentListActivity.class;
                break;
            case 2:
                screen = HomeWorkActivity.class;
                break;
            // An unknown kind has already dismissed the sheet at this point but opens no screen.
            default:
                return;
        }
        Intent intent = new Intent(context, screen);
        // The opened screens read these four extra keys, so renaming one here breaks those
        // screens.
        intent.putExtra("className", section.name);
        intent.putExtra("sectionName", section.detail);
        intent.putExtra("classId", section.classId);
        intent.putExtra("sectionId", section.sectionId);
        context.startActivity(intent);
    }
}
