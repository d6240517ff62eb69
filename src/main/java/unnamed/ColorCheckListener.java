package unnamed;

import android.graphics.Color;
import android.widget.RadioGroup;

import cynetro.teacherapp.school.activity.HomeworkPhotoEditorActivity;
import cynetro.teacherapp.thholychildacademy.R;

/** The homework photo editor's colour choice (red, blue, black): sets the editor's ink. */
public final class ColorCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final HomeworkPhotoEditorActivity editor;

    public ColorCheckListener(HomeworkPhotoEditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int color;
        // Any other id gives red, including -1 when the group is cleared.
        if (checkedId == R.id.blue) {
            // Color.rgb sets alpha to 255, so (21, 101, 192) is an opaque blue.
            color = Color.rgb(21, 101, 192);
        } else if (checkedId == R.id.black) {
            color = Color.BLACK;
        } else {
            // Red, the colour the editor starts with.
            color = Color.rgb(179, 38, 50);
        }
        // The ink changes at once on every check change.
        editor.binding.editorView.setInk(color);
    }
}
