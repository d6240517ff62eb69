package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;

import cynetro.teacherapp.school.activity.HomeworkPhotoEditorActivity;
import cynetro.teacherapp.school.view.HomeworkPhotoEditorView;
import cynetro.teacherapp.thholychildacademy.R;

/**
 * Listener of a toggle button group, by kind; target is the screen it serves. Kind 0 is the
 * homework photo editor's tools (draw, highlight, crop): the checked one becomes the editor view's
 * tool.
 */
public final class ToggleCheckListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final Object target;
    public final int kind;

    public ToggleCheckListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports the button being unchecked. Only the newly checked one sets the
        // tool, so one switch sets the tool once.
        if (kind == 0 && isChecked) {
            HomeworkPhotoEditorView editorView = ((HomeworkPhotoEditorActivity) target).binding.editorView;
            // Any id other than these three leaves the current tool unchanged.
            if (checkedId == R.id.highlight) {
                editorView.setTool(HomeworkPhotoEditorView.TOOL_HIGHLIGHT);
            } else if (checkedId == R.id.crop) {
                editorView.setTool(HomeworkPhotoEditorView.TOOL_CROP);
            } else if (checkedId == R.id.draw) {
                editorView.setTool(HomeworkPhotoEditorView.TOOL_DRAW);
            }
        }
    }
}
