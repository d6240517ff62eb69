/*
 * Sets up a screen for editing one homework photo, passed as a URI string in the launch intent,
 * and saves its edits across recreation. onCreate looks up every required view, builds an
 * EditorBinding, wires the toolbar, tool, colour, brush and action listeners, then hands
 * background loading to a single-thread executor along with the saved state. onSaveInstanceState
 * turns the editor view's crop rectangle, marks and crop history into a nested Bundle, but only
 * once hasEdits is set. setControlsEnabled switches the editing inputs on or off together.
 * onDestroy shuts the executor down.
 */
package cynetro.teacherapp.school.activity;

import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

import cynetro.teacherapp.school.view.HomeworkPhotoEditorView;
import cynetro.teacherapp.thholychildacademy.R;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActionClickListener;
import unnamed.BrushSizeListener;
import unnamed.ColorCheckListener;
import unnamed.EditorBinding;
import unnamed.PairTaskRunnable;
import unnamed.EdgeToEdgeHelper;
import unnamed.IndexChecks;
import unnamed.StrokeMark;
import unnamed.ToggleCheckListener;
import unnamed.ToolbarBinding;
import unnamed.ViewFinder;
import unnamed.ViewInsetsHelper;
import unnamed.BaseActivity;
import unnamed.ViewTagStore;

/**
 * Edits one homework photo: drawing, highlighting, cropping, undo and reset.
 */
public class HomeworkPhotoEditorActivity extends BaseActivity {
    public static final int DEFAULT_STATE;

    /**
     * Intent extra holding the photo URI as a string; if it is absent, onCreate finishes the
     * activity before wiring any listeners or starting the load task.
     */
    public static final String EXTRA_PHOTO_URI = "photo_uri";

    /**
     * Key of the nested Bundle written by onSaveInstanceState; it is present in the saved state
     * only when hasEdits was true at save time.
     */
    private static final String STATE_EDITS = "edits";
    /**
     * The keys below name entries inside that nested Bundle; KEY_POINTS through KEY_HIGHLIGHT are
     * used once per saved mark.
     */
    private static final String KEY_MARKS = "marks";
    private static final String KEY_CROP = "crop";
    private static final String KEY_CROP_HISTORY = "crop_history";
    private static final String KEY_POINTS = "points";
    private static final String KEY_COLOR = "color";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HIGHLIGHT = "highlight";

    /**
     * Because there is only one worker thread, submitted tasks run one at a time in the order they
     * were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public EditorBinding binding;
    public Uri photoUri;
    /**
     * Gates onSaveInstanceState: while false, no edit state is written at all.
     */
    public boolean hasEdits;
    public boolean isBusy;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        // Inflated with no parent and not attached here, so the root is attached only by
        // setContentView, after every required view has been found.
        View root = getLayoutInflater().inflate(R.layout.activity_homework_photo_editor, null, false);
        int missingId;
        // Each required view is looked up in layout order; the first missing one is reported below.
        bindViews:
        {
            // missingId is set before each lookup so that a break leaves it holding the ID that
            // failed; if R.id.crop is absent, for example, the message names crop.
            missingId = R.id.black;
            if (ViewFinder.findChildViewById(root, R.id.black) == null) {
                break bindViews;
            }
            missingId = R.id.blue;
            if (ViewFinder.findChildViewById(root, R.id.blue) == null) {
                break bindViews;
            }
            missingId = R.id.brush;
            Slider brushSlider = (Slider) ViewFinder.findChildViewById(root, R.id.brush);
            if (brushSlider == null) {
                break bindViews;
            }
            missingId = R.id.colors;
            RadioGroup colorGroup = (RadioGroup) ViewFinder.findChildViewById(root, R.id.colors);
            if (colorGroup == null) {
                break bindViews;
            }
            missingId = R.id.crop;
            if (ViewFinder.findChildViewById(root, R.id.crop) == null) {
                break bindViews;
            }
            missingId = R.id.draw;
            if (ViewFinder.findChildViewById(root, R.id.draw) == null) {
                break bindViews;
            }
            missingId = R.id.editor;
            HomeworkPhotoEditorView editorView =
                    (HomeworkPhotoEditorView) ViewFinder.findChildViewById(root, R.id.editor);
            if (editorView == null) {
                break bindViews;
            }
            missingId = R.id.highlight;
            if (ViewFinder.findChildViewById(root, R.id.highlight) == null) {
                break bindViews;
            }
            missingId = R.id.loading;
            ProgressBar loadingBar = (ProgressBar) ViewFinder.findChildViewById(root, R.id.loading);
            if (loadingBar == null) {
                break bindViews;
            }
            // The inflated root itself is cast to the layout type, so the layout's top element
            // must be a LinearLayout.
            LinearLayout rootLayout = (LinearLayout) root;
            missingId = R.id.red;
            if (ViewFinder.findChildViewById(root, R.id.red) == null) {
                break bindViews;
            }
            missingId = R.id.reset;
            MaterialButton resetButton = (MaterialButton) ViewFinder.findChildViewById(root, R.id.reset);
            if (resetButton == null) {
                break bindViews;
            }
            missingId = R.id.toolbar;
            View toolbarView = ViewFinder.findChildViewById(root, R.id.toolbar);
            if (toolbarView == null) {
                break bindViews;
            }
            // The toolbar is bound as its own sub-binding, and its title, menu and back buttons
            // are reached through it below.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
            missingId = R.id.tools;
            MaterialButtonToggleGroup toolsGroup =
                    (MaterialButtonToggleGroup) ViewFinder.findChildViewById(root, R.id.tools);
            if (toolsGroup == null) {
                break bindViews;
            }
            missingId = R.id.undo;
            MaterialButton undoButton = (MaterialButton) ViewFinder.findChildViewById(root, R.id.undo);
            if (undoButton == null) {
                break bindViews;
            }
            missingId = R.id.usePhoto;
            MaterialButton usePhotoButton = (MaterialButton) ViewFinder.findChildViewById(root, R.id.usePhoto);
            if (usePhotoButton == null) {
                break bindViews;
            }
            binding = new EditorBinding(rootLayout, brushSlider, colorGroup, editorView, loadingBar, resetButton,
                    toolbarBinding, toolsGroup, undoButton, usePhotoButton);
            setContentView(rootLayout);
            LinearLayout insetsRoot = binding.rootLayout;
            IndexChecks insetsListener = new IndexChecks(3);
            // Reading the shared map makes sure its holder class is initialised first.
            WeakHashMap<?, ?> viewMap = ViewTagStore.viewMap;
            ViewInsetsHelper.setOnApplyWindowInsetsListener(insetsRoot, insetsListener);
            binding.toolbar.toolbarTitle.setText(R.string.hw_edit_photo);
            binding.toolbar.menuButton.setVisibility(View.INVISIBLE);
            binding.toolbar.backButton
                    .setOnClickListener(new ActionClickListener(this, 0));
            // Read only after setContentView, so when the URI is missing the screen is finished
            // but the listeners and load task are never set up.
            String uri = getIntent().getStringExtra(EXTRA_PHOTO_URI);
            if (uri == null) {
                finish();
                return;
            }
            photoUri = Uri.parse(uri);
            binding.toolsGroup
                    .addOnButtonCheckedListener(new ToggleCheckListener(this, 0));
            binding.colorGroup.setOnCheckedChangeListener(new ColorCheckListener(this));
            // Gives the editor an initial ink colour before any colour choice is made in the
            // colour group.
            binding.editorView.setInk(Color.rgb(179, 38, 50));
            binding.brushSlider.addOnChangeListener(new BrushSizeListener(this));
            binding.drawButton.setOnClickListener(new ActionClickListener(this, 1));
            binding.cropButton.setOnClickListener(new ActionClickListener(this, 2));
            binding.highlightButton.setOnClickListener(new ActionClickListener(this, 3));
            // Background setup, given the saved state.
            PairTaskRunnable loadTask = new PairTaskRunnable(this, savedInstanceState, 17);
            executor.execute(loadTask);
            return;
        }
        // Reached only through a break above. Every successful path returns at the end of the
        // labelled block.
        IndexChecks.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // shutdown refuses new tasks but still lets an already submitted load task run to
        // completion.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without edits, only the base state is saved, so a recreated activity finds no
        // STATE_EDITS bundle.
        if (!hasEdits) {
            return;
        }
        HomeworkPhotoEditorView editor = binding.editorView;
        Bundle edits = new Bundle();
        RectF crop = editor.cropRect;
        // The RectF is stored as four floats in left, top, right, bottom order.
        edits.putFloatArray(KEY_CROP, new float[]{crop.left, crop.top, crop.right, crop.bottom});
        ArrayList<Bundle> marks = new ArrayList<>();
        for (StrokeMark mark : editor.marks) {
            Bundle markState = new Bundle();
            // Each mark's point list is copied into a primitive array because Bundle stores
            // float[]. A mark holding six floats, for example, becomes an array of length six, in
            // the same order.
            int count = mark.points.size();
            float[] points = new float[count];
            for (int i = 0; i < count; i++) {
                points[i] = mark.points.get(i);
            }
            markState.putFloatArray(KEY_POINTS, points);
            markState.putInt(KEY_COLOR, mark.color);
            markState.putFloat(KEY_WIDTH, mark.width);
            markState.putBoolean(KEY_HIGHLIGHT, mark.highlight);
            marks.add(markState);
        }
        edits.putParcelableArrayList(KEY_MARKS, marks);
        // The crop history list is stored as it stands, with no per-item conversion.
        edits.putParcelableArrayList(KEY_CROP_HISTORY, editor.cropHistory);
        outState.putBundle(STATE_EDITS, edits);
    }

    /**
     * Toggles the editor view, the draw, crop and highlight buttons, every child of the tool and
     * colour groups, and the brush slider. The reset, undo and use-photo buttons are left as they
     * are.
     */
    public final void setControlsEnabled(boolean enabled) {
        binding.editorView.setEnabled(enabled);
        binding.highlightButton.setEnabled(enabled);
        binding.drawButton.setEnabled(enabled);
        binding.cropButton.setEnabled(enabled);
        // ViewGroup.setEnabled does not pass down to children, so each child of the group is
        // switched individually.
        for (int i = 0; i < binding.toolsGroup.getChildCount(); i++) {
            binding.toolsGroup.getChildAt(i).setEnabled(enabled);
        }
        for (int i = 0; i < binding.colorGroup.getChildCount(); i++) {
            binding.colorGroup.getChildAt(i).setEnabled(enabled);
        }
        binding.brushSlider.setEnabled(enabled);
    }
}
