/*
 * Custom view that edits a photo in the photo's own pixel coordinates. updateMatrix maps the crop
 * rectangle to fit the view, and its inverse turns touch points back into photo pixels.
 * onTouchEvent builds strokes or a crop selection from those points, and onDraw and captureBitmap
 * both paint through drawMarks. Every stroke and crop is also appended to steps so undo can
 * reverse them in order; reset and setBitmap clear all edit lists together.
 */
package cynetro.teacherapp.school.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import unnamed.StrokeMark;

/**
 * The homework photo editor's canvas: the photo, its crop rectangle and crop history, and the
 * strokes drawn on it. The crop area is shown fitted to the view; with the draw or highlight tool a
 * touch draws a stroke, with the crop tool a drag selects the new crop area. Strokes and the crop
 * are kept in the photo's pixels, so captureBitmap renders the edit at full resolution.
 */
public class HomeworkPhotoEditorView extends View {
    public static final int TOOL_DRAW = 0;
    public static final int TOOL_HIGHLIGHT = 1;
    public static final int TOOL_CROP = 2;

    /** Highlighter strokes are this much wider than pen strokes and drawn see-through. */
    private static final float HIGHLIGHT_WIDTH_FACTOR = 3f;
    /**
     * Alpha out of 255, applied in drawMarks after the color.
     */
    private static final int HIGHLIGHT_ALPHA = 0x66;
    /** A crop smaller than this many photo pixels on a side is ignored. */
    private static final float MIN_CROP = 8f;

    /**
     * May be null; drawing and touch then do nothing, but captureBitmap expects a photo to be set.
     */
    public Bitmap bitmap;
    /**
     * In photo pixels; it stays empty until a non-null photo is set.
     */
    public final RectF cropRect = new RectF();
    /**
     * Each stroke's points and width are stored in photo pixels, so they stay put when the crop or
     * view size changes.
     */
    public final ArrayList<StrokeMark> marks = new ArrayList<>();
    /**
     * Earlier crop rectangles, latest last; each one is popped back into cropRect by undo.
     */
    public final ArrayList<RectF> cropHistory = new ArrayList<>();

    public int tool = TOOL_DRAW;
    public int ink = Color.RED;
    /** The brush width in dp on screen; a stroke keeps it in photo pixels. */
    public float brushWidth = 6f;

    /** The edit steps of this session in order (a StrokeMark or a crop), so undo takes back the latest. */
    private final ArrayList<Object> steps = new ArrayList<>();
    /**
     * Rebuilt by updateMatrix before every draw and touch; inverse holds its inverse.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cropPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    /**
     * The stroke being drawn, from finger down until finger up or cancel.
     */
    private StrokeMark current;
    /**
     * Crop selection in photo pixels while dragging; null otherwise.
     */
    private RectF selection;
    private float startX, startY;

    public HomeworkPhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        cropPaint.setStyle(Paint.Style.STROKE);
        cropPaint.setColor(Color.WHITE);
        // Crop outline is 2 dp wide on screen.
        cropPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x88000000);
    }

    /** Shows a new photo, uncropped and without strokes. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        marks.clear();
        cropHistory.clear();
        steps.clear();
        // A null photo leaves the previous cropRect in place.
        if (bitmap != null) {
            cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    public void setInk(int color) {
        ink = color;
    }

    public void setBrushWidth(float width) {
        brushWidth = width;
    }

    public void setTool(int tool) {
        this.tool = tool;
        // Switching tools drops an unfinished crop selection.
        selection = null;
        invalidate();
    }

    /** Takes back the latest stroke or crop. */
    public void undo() {
        if (!steps.isEmpty()) {
            // A StrokeMark step is removed from marks. Any other step is a crop, and the matching
            // crop is the last one in cropHistory, because both lists receive it together on
            // finger up.
            Object step = steps.remove(steps.size() - 1);
            if (step instanceof StrokeMark) {
                marks.remove(step);
            } else if (!cropHistory.isEmpty()) {
                cropRect.set(cropHistory.remove(cropHistory.size() - 1));
            }
        } else if (!marks.isEmpty()) {
            // Restored edits carry no order: strokes go first, then crops.
            marks.remove(marks.size() - 1);
        } else if (!cropHistory.isEmpty()) {
            cropRect.set(cropHistory.remove(cropHistory.size() - 1));
        }
        invalidate();
    }

    /** Back to the photo as loaded. */
    public void reset() {
        marks.clear();
        cropHistory.clear();
        steps.clear();
        selection = null;
        if (bitmap != null) {
            cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    /** The edited photo: the crop area with every stroke, as a new software bitmap. */
    public Bitmap captureBitmap() {
        // Rounded to whole pixels and at least 1, so createBitmap never gets a zero size.
        int width = Math.max(1, Math.round(cropRect.width()));
        int height = Math.max(1, Math.round(cropRect.height()));
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        // Moves the crop's top-left corner to the origin, so anything outside the crop falls off
        // the result.
        canvas.translate(-cropRect.left, -cropRect.top);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // A copy of the paint, because drawMarks changes color, alpha and width and the on-screen
        // paint must not be affected.
        drawMarks(canvas, new Paint(strokePaint));
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        // Recomputed on every draw, because the view size and the crop can both change.
        updateMatrix();
        canvas.save();
        canvas.concat(matrix);
        // Hides the parts of the photo and strokes outside the current crop.
        canvas.clipRect(cropRect);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        drawMarks(canvas, strokePaint);
        canvas.restore();
        if (selection != null) {
            RectF shown = new RectF();
            matrix.mapRect(shown, selection);
            RectF area = new RectF();
            matrix.mapRect(area, cropRect);
            // Four shaded bands (above, below, left and right of the selection) darken the crop
            // area outside it.
            canvas.drawRect(area.left, area.top, area.right, shown.top, shadePaint);
            canvas.drawRect(area.left, shown.bottom, area.right, area.bottom, shadePaint);
            canvas.drawRect(area.left, shown.top, shown.left, shown.bottom, shadePaint);
            canvas.drawRect(shown.right, shown.top, area.right, shown.bottom, shadePaint);
            canvas.drawRect(shown, cropPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false so no touch is consumed when there is no photo to edit.
        if (!isEnabled() || bitmap == null || cropRect.isEmpty()) {
            return false;
        }
        updateMatrix();
        float[] point = {event.getX(), event.getY()};
        // The touch point becomes photo pixels, so strokes and selections share cropRect's
        // coordinates.
        inverse.mapPoints(point);
        float x = point[0];
        float y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (tool == TOOL_CROP) {
                    // The selection starts inside the current crop.
                    startX = clamp(x, cropRect.left, cropRect.right);
                    startY = clamp(y, cropRect.top, cropRect.bottom);
                    selection = new RectF(startX, startY, startX, startY);
                } else {
                    current = new StrokeMark();
                    current.color = ink;
                    current.highlight = tool == TOOL_HIGHLIGHT;
                    float scale = currentScale();
                    // Example: 6 dp at density 2 is 12 screen pixels; at a display scale of 0.5
                    // that is 24 photo pixels, and 72 for the highlighter.
                    float width = brushWidth * getResources().getDisplayMetrics().density / scale;
                    current.width = current.highlight ? width * HIGHLIGHT_WIDTH_FACTOR : width;
                    current.addPoint(x, y);
                    // Added on finger down so the stroke shows while drawing, and into steps so
                    // undo can remove it.
                    marks.add(current);
                    steps.add(current);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tool == TOOL_CROP && selection != null) {
                    float cx = clamp(x, cropRect.left, cropRect.right);
                    float cy = clamp(y, cropRect.top, cropRect.bottom);
                    selection.set(Math.min(startX, cx), Math.min(startY, cy), Math.max(startX, cx), Math.max(startY, cy));
                } else if (current != null) {
                    // Batched intermediate points are mapped too, so fast moves still give a
                    // smooth line.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        float[] past = {event.getHistoricalX(i), event.getHistoricalY(i)};
                        inverse.mapPoints(past);
                        current.addPoint(past[0], past[1]);
                    }
                    current.addPoint(x, y);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (tool == TOOL_CROP && selection != null) {
                    // The finger's last position ends the selection.
                    float cx = clamp(x, cropRect.left, cropRect.right);
                    float cy = clamp(y, cropRect.top, cropRect.bottom);
                    selection.set(Math.min(startX, cx), Math.min(startY, cy), Math.max(startX, cx), Math.max(startY, cy));
                    // Example: a drag 5 photo pixels wide is below MIN_CROP, so the crop and its
                    // history stay unchanged.
                    if (selection.width() >= MIN_CROP && selection.height() >= MIN_CROP) {
                        // A copy of the old crop; the same object goes into both lists so undo can
                        // pair them.
                        RectF previous = new RectF(cropRect);
                        cropHistory.add(previous);
                        steps.add(previous);
                        cropRect.set(selection);
                    }
                    selection = null;
                } else if (current != null) {
                    current.addPoint(x, y);
                    current = null;
                }
                invalidate();
                return true;
            // A cancelled stroke keeps the points drawn so far and stays in marks and steps.
            case MotionEvent.ACTION_CANCEL:
                selection = null;
                current = null;
                invalidate();
                return true;
            // Other actions, such as a second finger, are consumed without effect.
            default:
                return true;
        }
    }

    /** Fits the crop area into the view, centred inside the padding. */
    private void updateMatrix() {
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        matrix.reset();
        if (availableWidth <= 0 || availableHeight <= 0 || cropRect.isEmpty()) {
            // With no room to draw, both matrices stay the identity.
            inverse.reset();
            return;
        }
        // Example: a 1000×800 content area and a 2000×1000 crop give min(0.5, 0.8) = 0.5, so the
        // crop is drawn 1000×500 and dy is the top padding plus 150.
        float scale = Math.min(availableWidth / cropRect.width(), availableHeight / cropRect.height());
        float dx = getPaddingLeft() + (availableWidth - cropRect.width() * scale) / 2f;
        float dy = getPaddingTop() + (availableHeight - cropRect.height() * scale) / 2f;
        // Order matters: first move the crop corner to the origin, then scale, then centre.
        matrix.postTranslate(-cropRect.left, -cropRect.top);
        matrix.postScale(scale, scale);
        matrix.postTranslate(dx, dy);
        matrix.invert(inverse);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // The scale is uniform, so X alone is enough; a non-positive value falls back to 1.
        return values[Matrix.MSCALE_X] > 0 ? values[Matrix.MSCALE_X] : 1f;
    }

    private void drawMarks(Canvas canvas, Paint paint) {
        for (StrokeMark mark : marks) {
            paint.setColor(mark.color);
            if (mark.highlight) {
                // Alpha must be set after setColor, because setColor replaces the alpha with the
                // color's own.
                paint.setAlpha(HIGHLIGHT_ALPHA);
            }
            paint.setStrokeWidth(mark.width);
            // Points are stored flat as x, y pairs.
            int count = mark.points.size() / 2;
            if (count == 0) {
                continue;
            }
            Path path = new Path();
            float firstX = mark.points.get(0);
            float firstY = mark.points.get(1);
            path.moveTo(firstX, firstY);
            if (count == 1) {
                // A tap leaves a dot.
                path.lineTo(firstX + 0.01f, firstY);
            }
            for (int i = 1; i < count; i++) {
                path.lineTo(mark.points.get(2 * i), mark.points.get(2 * i + 1));
            }
            canvas.drawPath(path, paint);
        }
    }

    private static float clamp(float value, float min, float max) {
        // Limits value to the range from min to max.
        return Math.max(min, Math.min(max, value));
    }
}
