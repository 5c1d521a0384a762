/*
 * Records finger strokes as smoothed paths, draws them with brush, pencil, eraser or "magic"
 * bitmap stamps, and supports undo, redo, zoom and pan. Touch events start, extend and finish a
 * path through beginStroke, extendStroke and finishStroke. Each finished gesture adds one Stroke
 * for drawing and one TouchClass record holding its settings and points. getJSONPaintData exports
 * those records, and setPaintDataFromJSON replays them through the same three steps. The mode
 * flags and the shared strokePaint decide how the live stroke looks and which paint the next
 * stroke gets.
 */
package com.renlazo.kidsdrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.renlazo.kidsdrawing.R;
import com.renlazo.kidsdrawing.drawables.BitmapLoader;
import com.renlazo.kidsdrawing.drawables.DrawingAssets;
import com.renlazo.kidsdrawing.drawables.Stroke;
import com.renlazo.kidsdrawing.drawables.ImageUtils;
import com.renlazo.kidsdrawing.store_data.DataConst;
import com.renlazo.kidsdrawing.store_data.DataUtil;
import com.renlazo.kidsdrawing.store_data.TouchClass;

import java.util.Iterator;
import java.util.Vector;

public class DrawingView extends View implements DrawingAssets, DataConst {
    /**
     * Shared by every instance and read by the constructor and the size setters. Both start at -1,
     * so a width computed before they are set is negative: 40% gives -1 + -1 * 40 / 100 = -1.4.
     */
    public static float paintSizeRange = -1;
    public static float paintSizeMin = -1;
    private Context context;
    /**
     * Finished strokes in drawing order. onDraw paints them first to last, and undo and redo move
     * entries between this list and redoStrokes.
     */
    private Vector<Stroke> strokes;
    private Vector<Stroke> redoStrokes;
    private Paint bitmapPaint;
    /**
     * Paint for the stroke in progress. finishStroke hands it to the new Stroke and then, in
     * brush, eraser or pencil mode, replaces it with a new object, so later setting changes go to
     * that new Paint.
     */
    private Paint strokePaint;
    private Bitmap magicBitmap;
    private Path currentPath;
    private float paintStrokeWidth;
    private int paintColor = Color.RED;
    private float paintSizePercentage;
    private float eraserSizePercentage;
    private float eraserStrokeWidth;
    private boolean painting;
    private boolean erasing;
    private boolean magicMode;
    private boolean pencilMode;
    private int magicBrushResId = R.drawable.mg1;
    private float magicBrushSize = 1;
    private float lastX;
    private float lastY;
    // Paint history
    Vector<TouchClass> paintHistory, redoHistory;
    /**
     * Record for the gesture in progress: settings are filled at ACTION_DOWN and points at
     * ACTION_UP.
     */
    TouchClass currentTouch;
    /**
     * Flat x,y pairs of the current gesture in canvas coordinates, copied into currentTouch on
     * ACTION_UP.
     */
    Vector<Float> touchCoords = new Vector<Float>();
    private float smoothEdgeSize;
    /**
     * Visible area in canvas coordinates, captured in onDraw after zoom and pan. onTouchEvent maps
     * touches against it, so it needs onDraw to have run once.
     */
    private Rect clipBounds;
    private float pencilSize;
    private float zoomScale = 1;
    private float offsetX = 0;
    private float offsetY = 0;

    public DrawingView(Context context) {
        super(context);
        bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setAntiAlias(true);
        this.context = context;
        strokes = new Vector<Stroke>();
        redoStrokes = new Vector<Stroke>();
        paintHistory = new Vector<TouchClass>();
        redoHistory = new Vector<TouchClass>();
        bitmapPaint.setAntiAlias(true);
        // init pencil paint
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        // magic bitmap
        magicBitmap = BitmapLoader.loadBitmap(context, R.drawable.mg1);
        paintSizePercentage = 40;
        // Widths come from the static minimum and range as they are at this moment.
        // eraserSizePercentage is still 0 here, so the eraser starts at 2 * paintSizeMin.
        paintStrokeWidth = paintSizeMin + paintSizeRange
                * paintSizePercentage / 100;
        eraserStrokeWidth = 2 * paintSizeMin + paintSizeRange
                * eraserSizePercentage / 100;
        smoothEdgeSize = 0;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // A software layer gives the view its own bitmap, so CLEAR eraser strokes cut to
        // transparency within this view and blur mask filters are rendered.
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
    }

    /**
     * Starts a new path at the touch point and sets the width and optional blur on strokePaint for
     * the active mode. Pencil mode is checked last, so its width wins over the brush or eraser
     * width. A blur radius under 0.5 gives no blur.
     */
    private void beginStroke(float trackX, float trackY) {
        if (painting) {
            strokePaint.setStrokeWidth(paintStrokeWidth);
            strokePaint
                    .setMaskFilter(smoothEdgeSize >= 0.5f ? new BlurMaskFilter(
                            smoothEdgeSize, BlurMaskFilter.Blur.NORMAL) : null);
        } else if (erasing) {
            strokePaint.setStrokeWidth(eraserStrokeWidth);
            strokePaint
                    .setMaskFilter(smoothEdgeSize >= 0.5f ? new BlurMaskFilter(
                            smoothEdgeSize, BlurMaskFilter.Blur.NORMAL) : null);
        }
        if (pencilMode) {
            strokePaint.setStrokeWidth(pencilSize);
        }
        currentPath = new Path();
        currentPath.moveTo(trackX, trackY);

        lastX = trackX;
        lastY = trackY;
    }

    /**
     * Stamps the brush bitmap along the path instead of stroking it. Brushes with a fixed id under
     * 50 start half a stamp in and space stamps one stamp width plus 1dp apart. Others start a
     * quarter in and overlap at 0.65 of a width, with ids 29 and 24 using 0.8 and 0.6. Example: a
     * 40px bitmap at size 1, id 10, with 1dp = 2px, gives stamps at 20 and 62 on a 100px path.
     */
    private void drawMagicStroke(Canvas canvas, Path path, Bitmap magicBitmap,
                                 int magicBrushResId, float magicBrushSize) {
        // Half the scaled stamp, so each stamp is centred on the path.
        float xOffset = magicBitmap.getWidth() * magicBrushSize / 2;
        float yOffset = magicBitmap.getHeight() * magicBrushSize / 2;
        PathMeasure measure = new PathMeasure(path, false);
        float startD = DataUtil.getMagicFixIdForResId(magicBrushResId) < 50 ? magicBitmap.getWidth()
                * magicBrushSize / 2
                : magicBitmap.getWidth() * magicBrushSize / 4;
        float step = DataUtil.getMagicFixIdForResId(magicBrushResId) < 50 ? (magicBitmap.getWidth()
                * magicBrushSize + ImageUtils.dpToPx(1, getContext()))
                : magicBitmap.getWidth() * magicBrushSize * 0.65f;
        if (DataUtil.getMagicFixIdForResId(magicBrushResId) == 29) {
            step = magicBitmap.getWidth() * magicBrushSize * 0.8f;
        }
        if (DataUtil.getMagicFixIdForResId(magicBrushResId) == 24)
            step = magicBitmap.getWidth() * magicBrushSize * 0.6f;
        float[] aCoordinates = new float[2];
        float[] aTangent = new float[2];
        for (float distance = startD; distance < measure.getLength(); distance += step) {
            // get point from the path
            measure.getPosTan(distance, aCoordinates, aTangent);
            // Tangent angle in degrees, so each stamp turns with the direction of the stroke.
            float degrees = (float) (Math.atan2(aTangent[1], aTangent[0]) * 180.0 / Math.PI);
            canvas.save();
            // Move to the stamp's top-left corner, then rotate about the stamp's centre so the
            // rotation keeps it on the path.
            canvas.translate(aCoordinates[0] - xOffset, aCoordinates[1]
                    - yOffset);
            canvas.rotate(degrees, xOffset, yOffset);
            // Scales the bitmap by the brush size, matching the offsets computed from the scaled
            // size.
            Matrix matrix = new Matrix();
            matrix.setScale(magicBrushSize, magicBrushSize);
            canvas.drawBitmap(magicBitmap, matrix, bitmapPaint);
            canvas.restore();
        }
    }

    /**
     * Ignores moves under 4px on both axes, which drops jitter. Each accepted point adds a
     * quadratic curve with the previous point as control and the midpoint as end: last point (0,0)
     * and new point (10,0) curve to (5,0). The path therefore trails half a step behind the finger
     * until finishStroke.
     */
    private void extendStroke(float trackX, float trackY) {
        float dx = Math.abs(trackX - lastX);
        float dy = Math.abs(trackY - lastY);
        if (dx >= 4 || dy >= 4) {
            currentPath.quadTo(lastX, lastY, (lastX + trackX) / 2,
                    (lastY + trackY) / 2);
            lastX = trackX;
            lastY = trackY;
        }
    }

    /**
     * Joins the path to the last accepted point, stores it as a Stroke with the current paint
     * (plus the brush bitmap in magic mode), and empties redoStrokes, since a new stroke ends the
     * redo branch.
     */
    private void finishStroke() {
        currentPath.lineTo(lastX, lastY);
        Stroke newStroke = new Stroke(currentPath, strokePaint, magicMode,
                magicBrushSize);
        if (magicMode)
            newStroke.setMagicBitmap(magicBitmap, magicBrushResId);
        strokes.add(newStroke);
        redoStrokes.removeAllElements();
        // Builds a new paint for the next stroke. Painting takes the brush paint even with magic
        // on, while magic alone keeps the current paint.
        if (!painting) {
            if (!magicMode) {
                if (erasing) {
                    configureEraser();
                } else if (pencilMode) {
                    configureBrushPaint();
                }
            }
        } else {
            configureBrushPaint();
        }
        currentPath = null;
    }

    /**
     * CLEAR sets covered pixels to transparent instead of painting a colour. The round join and
     * cap match the brush.
     */
    private void configureEraser() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        strokePaint.setColor(Color.TRANSPARENT);
    }

    /**
     * Serves both painting and pencil strokes. Width and blur are added later in beginStroke.
     */
    private void configureBrushPaint() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(paintColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setShader(null);
    }

    /**
     * Eraser width is 2 * paintSizeMin plus the percentage of the range, so at 0% it is still
     * twice the minimum brush width.
     */
    private void setEraserSizePercentage(float eraserSizePercentage) {
        this.eraserSizePercentage = eraserSizePercentage;
        this.eraserStrokeWidth = 2 * paintSizeMin + paintSizeRange
                * this.eraserSizePercentage / 100;
    }

    private void setMagicBrushSize(float magicBrushSize) {
        this.magicBrushSize = magicBrushSize;
    }

    /**
     * Width is paintSizeMin plus the percentage of paintSizeRange: minimum 10, range 50 and 40%
     * give 10 + 20 = 30.
     */
    private void setPaintSizePercentage(float paintSizePercentage) {
        this.paintSizePercentage = paintSizePercentage;
        this.paintStrokeWidth = paintSizeMin + paintSizeRange
                * this.paintSizePercentage / 100;
        Log.d("NAME_ART", "setPaintSizePercentage: paintMini: " + paintSizeMin + "  paint Max " + paintSizeRange + "paint size " + this.paintSizePercentage + "  " + this.paintStrokeWidth);
    }

    /**
     * Moves the newest undone stroke and its history record back together, mirroring undo. Does
     * nothing when nothing is left to redo.
     */
    public void redo() {
        if (redoStrokes.size() > 0) {
            strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
            paintHistory.add(redoHistory.remove(redoHistory.size() - 1));
            invalidate();
        }
    }

    /**
     * Stores the zoom and pan that onDraw applies. The offsets are added after the scale, so they
     * are in canvas units.
     */
    public void setViewTransform(float zoomScale, float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.zoomScale = zoomScale;
        invalidate();
    }

    /**
     * Takes back the newest stroke together with its history record and keeps both for redo.
     */
    public void undo() {
        if (strokes.size() > 0) {
            redoStrokes.add(strokes.remove(strokes.size() - 1));
            redoHistory.add(paintHistory.remove(paintHistory.size() - 1));
            invalidate();
        }
    }

    /**
     * Pencil width is half the minimum brush width, whatever the size percentage.
     */
    public void applyPencilSize() {
        this.pencilSize = paintSizeMin / 2;
    }

    public float getEraserSizePercentage() {
        return eraserSizePercentage;
    }

    /**
     * Copies the history into an array in drawing order, the form setPaintDataFromJSON takes back.
     */
    public TouchClass[] getJSONPaintData() {
        TouchClass[] arr = new TouchClass[paintHistory.size()];
        Iterator<TouchClass> iter = paintHistory.iterator();
        int i = 0;
        while (iter.hasNext()) {
            arr[i] = iter.next();
            i++;
        }
        return arr;
    }

    public float getMagicBrushSize() {
        return magicBrushSize;
    }

    public float getPaintPercentageSize() {
        return paintSizePercentage;
    }

    public float getSmoothEdgeSize() {
        return smoothEdgeSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.scale(zoomScale, zoomScale, offsetX + getWidth() / 2, offsetY
                + getHeight() / 2);
        canvas.translate(offsetX, offsetY);

        clipBounds = canvas.getClipBounds();
        for (int i = 0; i < strokes.size(); i++) {
            Stroke stroke = strokes.get(i);
            if (stroke.isMagic()) {
                drawMagicStroke(canvas, stroke.getPath(), stroke.getMagicBitmap(),
                        stroke.getMagicBrushResId(), stroke.getMagicBrushSize());
            } else {
                canvas.drawPath(stroke.getPath(), stroke.getPaint());
            }
        }
        if (currentPath != null) {
            if (magicMode) {
                drawMagicStroke(canvas, currentPath, magicBitmap,
                        magicBrushResId, magicBrushSize);
            } else if (painting || erasing || pencilMode) {
                canvas.drawPath(currentPath, strokePaint);
            }
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Tracks the first pointer only. Example: zoom 2 with the visible area starting at left 100
     * maps a touch at x 300 to 300 / 2 + 100 = 250.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // map the first pointer from view coordinates to canvas coordinates
        float touchX = event.getX(0) / zoomScale + clipBounds.left;
        float touchY = event.getY(0) / zoomScale + clipBounds.top;
        // Other actions, such as cancel or secondary-pointer events, match no case and change
        // nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beginStroke(touchX, touchY);
                // Settings are captured at touch down, so changes made mid-gesture are not
                // recorded for replay. The brush is stored by its fixed id rather than its
                // resource id.
                currentTouch = new TouchClass();
                currentTouch.isErasing = erasing;
                currentTouch.isMagic = magicMode;
                currentTouch.isPainting = painting;
                currentTouch.isPencil = pencilMode;
                currentTouch.brushSmoothnessSize = smoothEdgeSize;
                currentTouch.paintSizePercentage = paintSizePercentage;
                currentTouch.eraserSizePercentage = eraserSizePercentage;
                currentTouch.pencilSize = pencilSize;
                currentTouch.paintColor = paintColor;
                currentTouch.magicBrushId = DataUtil.getMagicFixIdForResId(magicBrushResId);
                currentTouch.magicBrushSize = magicBrushSize;
                touchCoords.clear();
                touchCoords.add(touchX);
                touchCoords.add(touchY);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                extendStroke(touchX, touchY);
                touchCoords.add(touchX);
                touchCoords.add(touchY);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The stroke is stored before the record, and both redo lists are emptied, so
                // strokes and paintHistory grow together.
                finishStroke();
                float[] coords = new float[touchCoords.size()];
                for (int i = 0; i < coords.length; i++) {
                    coords[i] = touchCoords.get(i);
                }
                touchCoords.clear();

                currentTouch.touchPoints = coords;
                paintHistory.add(currentTouch);
                redoHistory.removeAllElements();
                invalidate();
                break;
        }
        // Returning false at touch down when no tool is active means Android does not deliver the
        // rest of that gesture to this view.
        return painting || erasing || magicMode || pencilMode;
    }

    /**
     * Turning erase off leaves strokePaint as it is; only turning a mode on rebuilds it.
     */
    public void setErase(boolean isErase) {
        erasing = isErase;
        if (erasing) {
            configureEraser();
        }
    }

    /**
     * Loads the default bitmap only when none is held; the constructor already loads one.
     */
    public void setMagicBrush(boolean magicMode) {
        this.magicMode = magicMode;
        if (this.magicMode && magicBitmap == null) {
            setMagicBrushStyle(R.drawable.mg1);
        }
    }

    public void setMagicBrushStyle(int resId) {
        magicBitmap = BitmapLoader.loadBitmap(context, resId);
        magicBrushResId = resId;
    }

    /**
     * Also recolours the current paint, so the new colour shows without waiting for a mode change.
     */
    public void setPaintColor(int newColor) {
        paintColor = newColor;
        strokePaint.setColor(paintColor);
    }

    /**
     * Rebuilds strokes by replaying each record. Its settings go through the user-facing setters
     * in this order, so the last active mode among erase, painting and pencil decides the paint,
     * and the colour is then set on it. Points pass through beginStroke, extendStroke and
     * finishStroke, so the 4px filter applies again. Afterwards the magic, erase, painting and
     * pencil modes are switched off.
     */
    public void setPaintDataFromJSON(TouchClass[] touchData) {
        strokes.clear();
        redoStrokes.clear();
        paintHistory.removeAllElements();
        for (int i = 0; i < touchData.length; i++) {
            paintHistory.add(touchData[i]);
        }
        for (TouchClass tc : paintHistory) {
            setMagicBrush(tc.isMagic);
            setErase(tc.isErasing);
            setPainting(tc.isPainting);
            setPencil(tc.isPencil);
            setPaintColor(tc.paintColor);
            setPaintSizePercentage(tc.paintSizePercentage);
            setEraserSizePercentage(tc.eraserSizePercentage);
            setSmoothEdgeSize(tc.brushSmoothnessSize);
            if (tc.isPencil) {
                applyPencilSize();
            }
            setMagicBrushStyle(DataUtil.getMagicResIDForFixId(tc.magicBrushId));
            setMagicBrushSize(tc.magicBrushSize);
            // A record holding only the down point is a tap, which draws a dot as it did live.
            if (tc.touchPoints.length >= 2) {
                beginStroke(tc.touchPoints[0], tc.touchPoints[1]);
                // Steps over x,y pairs from the second point. The bound length - 1 skips an
                // unpaired trailing value.
                for (int i = 2; i < tc.touchPoints.length - 1; i += 2) {
                    extendStroke(tc.touchPoints[i], tc.touchPoints[i + 1]);
                }
                finishStroke();
            }
        }
        setMagicBrush(false);
        setErase(false);
        setPainting(false);
        setPencil(false);
    }

    public void setPainting(boolean isPainting) {
        painting = isPainting;
        if (painting) {
            configureBrushPaint();
        }
    }

    public void setPencil(boolean isPencil) {
        this.pencilMode = isPencil;
        if (this.pencilMode) {
            configureBrushPaint();
        }
    }

    /**
     * Sends the slider value to the first active tool among eraser, brush and magic; pencil takes
     * no size here. Magic size is progress / 100 + 0.5, so 50 gives 1.0 and 100 gives 1.5.
     */
    public void setSize(float progress) {
        Log.d("tag size magic brush", progress + " ");
        if (erasing) {
            setEraserSizePercentage(progress);
        } else if (painting) {
            setPaintSizePercentage(progress);
        } else if (magicMode) {
            setMagicBrushSize(progress / 100 + 0.5f);
        }
    }

    public void setSmoothEdgePosition(float progress) {
        smoothEdgeSize = ImageUtils.mapRange(0, 10, progress);
        Log.d("smooth size ", "" + smoothEdgeSize);
    }

    public void setSmoothEdgeSize(float smoothEdgeSize) {
        this.smoothEdgeSize = smoothEdgeSize;
    }
}
