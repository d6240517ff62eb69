package unnamed;

import com.google.android.material.slider.Slider;

import cynetro.teacherapp.school.activity.HomeworkPhotoEditorActivity;

/** The homework photo editor's brush size slider: sets the width of the next strokes (dp). */
public final class BrushSizeListener implements Slider.OnChangeListener {
    public final HomeworkPhotoEditorActivity editor;

    public BrushSizeListener(HomeworkPhotoEditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // Applies on every change, also while dragging and when set from code; fromUser is
        // ignored.
        editor.binding.editorView.setBrushWidth(value);
    }
}
