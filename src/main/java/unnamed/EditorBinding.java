package unnamed;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

import cynetro.teacherapp.school.view.HomeworkPhotoEditorView;

/**
 * View binding of the homework photo editor (layout activity_homework_photo_editor). The screen
 * wires its undo, reset and "Use photo" buttons under the names drawButton, cropButton and
 * highlightButton (the tool buttons themselves are only reached through the tools group).
 */
public final class EditorBinding {
    public final LinearLayout rootLayout;
    public final Slider brushSlider;
    public final RadioGroup colorGroup;
    public final HomeworkPhotoEditorView editorView;
    public final ProgressBar loadingBar;
    public final MaterialButton resetButton;
    public final ToolbarBinding toolbar;
    public final MaterialButtonToggleGroup toolsGroup;
    public final MaterialButton undoButton;
    public final MaterialButton usePhotoButton;
    /** The undo button (ActionClickListener kind 1). */
    public final MaterialButton drawButton;
    /** The reset button (ActionClickListener kind 2). */
    public final MaterialButton cropButton;
    /** The "Use photo" button (ActionClickListener kind 3). */
    public final MaterialButton highlightButton;

    /**
     * Takes each view as given; the constructor does no lookup.
     */
    public EditorBinding(LinearLayout rootLayout, Slider brushSlider, RadioGroup colorGroup,
            HomeworkPhotoEditorView editorView, ProgressBar loadingBar, MaterialButton resetButton,
            ToolbarBinding toolbar, MaterialButtonToggleGroup toolsGroup, MaterialButton undoButton,
            MaterialButton usePhotoButton) {
        this.rootLayout = rootLayout;
        this.brushSlider = brushSlider;
        this.colorGroup = colorGroup;
        this.editorView = editorView;
        this.loadingBar = loadingBar;
        this.resetButton = resetButton;
        this.toolbar = toolbar;
        this.toolsGroup = toolsGroup;
        this.undoButton = undoButton;
        this.usePhotoButton = usePhotoButton;
        // Aliases: drawButton, cropButton and highlightButton are the same objects as undoButton,
        // resetButton and usePhotoButton. A view holds one click listener, so setting one through
        // either name replaces the other.
        this.drawButton = undoButton;
        this.cropButton = resetButton;
        this.highlightButton = usePhotoButton;
    }
}
