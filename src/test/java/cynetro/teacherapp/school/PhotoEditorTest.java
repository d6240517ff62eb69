/*
 * Robolectric tests, with native graphics so bitmaps hold real pixels, of the homework photo
 * editor. A photo is written to the cache and shared through the app's FileProvider. It is opened
 * in the editor, either directly or from the homework screen's media strip, and editor() waits
 * until the loading view is gone. Touch drags are given in photo pixels and mapped to view
 * coordinates. usePhoto() taps "Use photo" and decodes the JPEG behind the returned "photo_uri".
 * Because JPEG is lossy, colours are compared with near() rather than for equality.
 */
package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import cynetro.teacherapp.school.activity.HomeWorkActivity;
import cynetro.teacherapp.school.activity.HomeworkPhotoEditorActivity;
import cynetro.teacherapp.school.view.HomeworkPhotoEditorView;
import cynetro.teacherapp.thholychildacademy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import unnamed.HomeWorkItem;

/** The homework photo editor draws, crops and undoes, and its JPEG replaces the photo in the selection. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    /**
     * Size of the generated photo. drag() uses it to map pixels to the view, and the tests use it
     * to check output sizes.
     */
    private static final int W = 240, H = 180;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newFolders() throws Exception {
        // Runs before each test, before any photo is written through the provider.
        TestApp.newFileProviderFolders();
    }

    /** A grey JPEG photo (or other bytes) in the cache, as a content URI of the app's provider. */
    private Uri photo(byte[] bytes) throws Exception {
        // The same file name is used on every call, so each photo overwrites the last one.
        File file = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // null asks for a grey JPEG; other bytes are written as they are, which is how the
            // unreadable-file test gets a file that is not an image.
            if (bytes != null) {
                out.write(bytes);
            } else {
                Bitmap grey = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
                grey.eraseColor(Color.rgb(200, 200, 200));
                grey.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        }
        // The authority is the package name plus ".provider"; it must match the provider the app
        // declares, or getUriForFile throws.
        return FileProvider.getUriForFile(app, app.getPackageName() + ".provider", file);
    }

    private static HomeworkPhotoEditorActivity editor(Intent intent) {
        HomeworkPhotoEditorActivity editor = Robolectric.buildActivity(HomeworkPhotoEditorActivity.class, intent)
                .setup().get();
        TestApp.waitFor(() -> editor.findViewById(R.id.loading).getVisibility() == View.GONE);
        return editor;
    }

    private HomeworkPhotoEditorActivity editor(Uri uri) {
        return editor(new Intent(app, HomeworkPhotoEditorActivity.class).putExtra("photo_uri", uri.toString()));
    }

    /** A finger drag over the editor from one photo pixel to another. */
    private static void drag(HomeworkPhotoEditorActivity editor, float x1, float y1, float x2, float y2) {
        View view = editor.findViewById(R.id.editor);
        // The photo is fitted inside the padded area and centred in the view. With a 480x480 view
        // and no padding, scale = min(480/240, 480/180) = 2, dx = 0 and dy = (480 - 360) / 2 = 60,
        // so photo pixel (20, 90) maps to view point (40, 240).
        float scale = Math.min((view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / (float) W,
                (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / (float) H);
        float dx = (view.getWidth() - W * scale) / 2, dy = (view.getHeight() - H * scale) / 2;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // f is 0, 0.5 and 1: DOWN at the start point, MOVE at the midpoint and UP at the end,
            // with event times 1 ms apart.
            float f = i / 2f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i],
                    dx + (x1 + (x2 - x1) * f) * scale, dy + (y1 + (y2 - y1) * f) * scale, 0));
        }
    }

    /** Taps "Use photo" and returns the JPEG the editor hands back. */
    private Bitmap usePhoto(HomeworkPhotoEditorActivity editor) throws Exception {
        editor.findViewById(R.id.usePhoto).performClick();
        // The result code and the returned URI can be read only after the editor has finished.
        TestApp.waitFor(editor::isFinishing);
        ShadowActivity shadow = shadowOf(editor);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        try (InputStream in = app.getContentResolver().openInputStream(
                Uri.parse(shadow.getResultIntent().getStringExtra("photo_uri")))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static boolean near(int a, int b) {
        // The summed channel difference must be under 24. For example, (200, 200, 200) against
        // (205, 198, 203) gives 5 + 2 + 3 = 10, which passes.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) < 24;
    }

    @Test
    public void aStrokeDrawnOnASelectedPhotoReplacesItInTheHomeworkSelection() throws Exception {
        TestApp.server();
        TestApp.signIn("101");
        // The homework screen must have its chat connected before media can be picked and later
        // sent.
        HomeWorkActivity homework = HomeworkFeedTest.open("71");
        TestApp.waitFor(() -> homework.isChatConnected);
        homework.findViewById(R.id.btnMedia).performClick();
        // The gallery option starts an activity for a result, and the test answers it with the
        // grey photo's URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.optionGallery).performClick();
        Uri original = photo(null);
        shadowOf(homework).receiveResult(shadowOf(homework).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(original));
        // Both conditions are needed: the photo is in the selection, and the screen has finished
        // preparing it.
        TestApp.waitFor(() -> homework.selectedMedia.size() == 1 && !homework.isPreparingMedia);

        RecyclerView strip = homework.findViewById(R.id.rvSelectedMedia);
        // The strip is given fixed bounds so that the view holder at position 0 exists and can be
        // tapped.
        strip.measure(0, 0);
        strip.layout(0, 0, 1080, 300);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The same intent is used to build the editor and, later, to deliver the editor's result
        // back to the homework screen.
        Intent open = shadowOf(homework).getNextStartedActivityForResult().intent;
        HomeworkPhotoEditorActivity editor = editor(open);
        editor.findViewById(R.id.black).performClick();
        // A black horizontal stroke along row 90, from x 20 to x 220.
        drag(editor, 20, 90, 220, 90);
        Bitmap edited = usePhoto(editor);

        assertEquals(W, edited.getWidth());
        // The pixel at (120, 90) lies on the stroke, while row 20 is far from it and stays grey.
        assertTrue(near(Color.BLACK, edited.getPixel(120, 90)));
        assertTrue(near(Color.rgb(200, 200, 200), edited.getPixel(120, 20)));
        String editedUri = shadowOf(editor).getResultIntent().getStringExtra("photo_uri");
        // Delivering the editor's result replaces the selected photo instead of adding one, so the
        // count stays at 1.
        shadowOf(homework).receiveResult(open, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals(1, homework.selectedMedia.size());
        assertEquals(editedUri, homework.selectedMedia.get(0).toString());
        assertNotEquals(original, homework.selectedMedia.get(0));

        homework.findViewById(R.id.btnSend).performClick();
        TestApp.waitFor(() -> homework.selectedMedia.isEmpty() && !homework.isSending);
        HomeWorkItem sent = homework.messages.get(homework.messages.size() - 1);
        // The attachment is named after the last path segment of the edited photo's URI, not the
        // original's.
        assertEquals(Uri.parse(editedUri).getLastPathSegment(), sent.attachments.get(0).name);
    }

    @Test
    public void cropReturnsTheDraggedAreaAndSurvivesARotation() throws Exception {
        HomeworkPhotoEditorActivity editor = editor(photo(null));
        editor.findViewById(R.id.crop).performClick();
        drag(editor, 40, 30, 160, 110);
        // A new controller with the same intent is set up from the state the first editor saved,
        // which mimics a rotation.
        ActivityController<HomeworkPhotoEditorActivity> rotated = Robolectric
                .buildActivity(HomeworkPhotoEditorActivity.class, editor.getIntent());
        android.os.Bundle state = new android.os.Bundle();
        editor.onSaveInstanceState(state);
        HomeworkPhotoEditorActivity again = rotated.setup(state).get();
        TestApp.waitFor(() -> again.findViewById(R.id.loading).getVisibility() == View.GONE);
        Bitmap cropped = usePhoto(again);
        // The crop drag spans x 40 to 160 and y 30 to 110, so the result is 160 - 40 = 120 wide
        // and 110 - 30 = 80 high.
        assertEquals(120, cropped.getWidth());
        assertEquals(80, cropped.getHeight());
    }

    @Test
    public void undoAfterOneStrokeReturnsTheOriginalPixels() throws Exception {
        HomeworkPhotoEditorActivity editor = editor(photo(null));
        drag(editor, 20, 90, 220, 90);
        HomeworkPhotoEditorView view = editor.findViewById(R.id.editor);
        // The drag adds exactly one mark, and undo removes it.
        assertEquals(1, view.marks.size());
        editor.findViewById(R.id.undo).performClick();
        Bitmap result = usePhoto(editor);
        assertEquals(W, result.getWidth());
        assertEquals(H, result.getHeight());
        // The pixel on the undone stroke is grey again, and the size is the full 240x180.
        assertTrue(near(Color.rgb(200, 200, 200), result.getPixel(120, 90)));
    }

    @Test
    public void anUnreadableFileShowsPhotoUnreadable() throws Exception {
        HomeworkPhotoEditorActivity editor = editor(photo("not a photo".getBytes()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is compared with the app's own string resource.
        assertTrue(TestApp.texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.hw_photo_unreadable)));
        // "Use photo" stays disabled, so no result can be returned for an unreadable file.
        assertTrue(!editor.findViewById(R.id.usePhoto).isEnabled());
    }
}
