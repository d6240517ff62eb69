package cynetro.teacherapp.school.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import unnamed.StrokeMark;

/**
 * The homework photo editor's canvas: the photo, its crop rectangle and crop history, and the
 * strokes drawn on it. Drawing, cropping and rendering the strokes into the saved photo come with
 * the photo editor job (issue 15).
 */
public class HomeworkPhotoEditorView extends View {
    public Bitmap bitmap;
    public final RectF cropRect = new RectF();
    public final ArrayList<StrokeMark> marks = new ArrayList<>();
    public final ArrayList<RectF> cropHistory = new ArrayList<>();

    public HomeworkPhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /** A software copy of the photo, safe to compress on a background thread. */
    public Bitmap captureBitmap() {
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
