package com.renlazo.kidsdrawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.renlazo.kidsdrawing.drawables.ImageUtils;

/**
 * A bitmap placed by the top-left corner of its box and drawn at width x height, turned by
 * rotation degrees clockwise about the box centre. The host view does all touch work through the
 * setters. While selected it shows an outline and three handles on the turned corners: delete
 * (top-left, also the anchor of a resize), rotate (top-right) and scale (bottom-right). It also
 * keeps the opacity, 3-D tilt and mirror image that StickerElement and TextElement draw with.
 */
public class ScalableSticker {
    /**
     * Read by the frame views, which ignore moves of a locked sticker.
     */
    public boolean locked;
    final Bitmap bitmap;
    /**
     * True for a sticker decoded from a file, such as a cropped photo, rather than a drawable.
     */
    final boolean fromGallery;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of a drawn handle, 12dp. contains() widens the box by it so that the handles are hit.
     */
    private final float handleRadius;
    private float x, y, width, height, rotation;
    private float initialWidth, initialHeight;
    private boolean selected;
    private int alpha = 255;
    private int tiltX, tiltY;
    private boolean flipped;

    /**
     * Starts at the bitmap's own size; a null bitmap gives a 0 x 0 box until setWidth and
     * setHeight.
     */
    public ScalableSticker(Context context, int left, int top, Bitmap bitmap, boolean fromGallery) {
        this.bitmap = bitmap;
        this.fromGallery = fromGallery;
        x = left;
        y = top;
        if (bitmap != null) {
            width = initialWidth = bitmap.getWidth();
            height = initialHeight = bitmap.getHeight();
        }
        handleRadius = ImageUtils.dpToPx(12, context);
        handlePaint.setStrokeWidth(handleRadius / 6);
    }

    public void draw(Canvas canvas, Context context) {
        float w = getWidth(), h = getHeight();
        canvas.save();
        canvas.rotate(rotation, x + w / 2, y + h / 2);
        canvas.save();
        drawContent(canvas);
        canvas.restore();
        if (selected) {
            handlePaint.setStyle(Paint.Style.STROKE);
            handlePaint.setColor(Color.GRAY);
            canvas.drawRect(x, y, x + w, y + h, handlePaint);
            handlePaint.setStyle(Paint.Style.FILL);
            handlePaint.setColor(Color.RED);
            canvas.drawCircle(x, y, handleRadius, handlePaint);
            handlePaint.setColor(Color.BLUE);
            canvas.drawCircle(x + w, y, handleRadius, handlePaint);
            handlePaint.setColor(Color.GREEN);
            canvas.drawCircle(x + w, y + h, handleRadius, handlePaint);
        }
        canvas.restore();
    }

    /**
     * Draws the unturned content into the box; subclasses draw text or add effects here.
     */
    void drawContent(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new RectF(x, y, x + getWidth(), y + getHeight()), paint);
        }
    }

    /**
     * Turns the canvas for the 3-D tilt about the box centre, then mirrors it left to right when
     * flipped. The editor's stickers and texts draw their content after it.
     */
    void tiltAndFlip(Canvas canvas) {
        float cx = x + getWidth() / 2, cy = y + getHeight() / 2;
        Camera camera = new Camera();
        Matrix matrix = new Matrix();
        camera.rotateX(tiltX);
        camera.rotateY(tiltY);
        camera.getMatrix(matrix);
        matrix.preTranslate(-cx, -cy);
        matrix.postTranslate(cx, cy);
        canvas.concat(matrix);
        if (flipped) {
            canvas.scale(-1, 1, cx, cy);
        }
    }

    /**
     * True inside the turned box widened by a handle radius, so the handle circles count too.
     */
    public boolean contains(float px, float py) {
        float[] p = {px, py};
        Matrix unturn = new Matrix();
        unturn.setRotate(-rotation, x + getWidth() / 2, y + getHeight() / 2);
        unturn.mapPoints(p);
        return p[0] >= x - handleRadius && p[0] <= x + getWidth() + handleRadius
                && p[1] >= y - handleRadius && p[1] <= y + getHeight() + handleRadius;
    }

    /**
     * The frame views pass every event here before their own handling. They do all the one-finger
     * work themselves, so the sticker needs nothing from the event.
     */
    public void handleTouch(MotionEvent event) {
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Every sticker can be moved, turned and resized.
     */
    public boolean isTransformable() {
        return true;
    }

    /**
     * The point (x + fx * width, y + fy * height) of the unturned box, turned about the centre.
     */
    private float[] corner(float fx, float fy) {
        float w = getWidth(), h = getHeight();
        float[] p = {x + fx * w, y + fy * h};
        Matrix turn = new Matrix();
        turn.setRotate(rotation, x + w / 2, y + h / 2);
        turn.mapPoints(p);
        return p;
    }

    public float getDeleteHandleX() {
        return corner(0, 0)[0];
    }

    public float getDeleteHandleY() {
        return corner(0, 0)[1];
    }

    public float getRotateHandleX() {
        return corner(1, 0)[0];
    }

    public float getRotateHandleY() {
        return corner(1, 0)[1];
    }

    public float getScaleHandleX() {
        return corner(1, 1)[0];
    }

    public float getScaleHandleY() {
        return corner(1, 1)[1];
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * The starting fitted width: the smallest width of a drag resize and the base of a zoom.
     */
    public float getInitialWidth() {
        return initialWidth;
    }

    public void setInitialWidth(float initialWidth) {
        this.initialWidth = initialWidth;
    }

    /**
     * The starting fitted height, used like getInitialWidth().
     */
    public float getInitialHeight() {
        return initialHeight;
    }

    public void setInitialHeight(float initialHeight) {
        this.initialHeight = initialHeight;
    }

    /**
     * The handles and contains() are computed from the current box on every call, so there is
     * nothing to refresh.
     */
    public void updateCorners() {
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * 0 (invisible) to 255 (opaque).
     */
    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * Degrees about the horizontal axis, -60 to 60.
     */
    public int getTiltX() {
        return tiltX;
    }

    public void setTiltX(int tiltX) {
        this.tiltX = tiltX;
    }

    /**
     * Degrees about the vertical axis, -60 to 60.
     */
    public int getTiltY() {
        return tiltY;
    }

    public void setTiltY(int tiltY) {
        this.tiltY = tiltY;
    }

    public boolean isFlipped() {
        return flipped;
    }

    /**
     * Mirrors the content left to right, or back.
     */
    public void flip() {
        flipped = !flipped;
    }
}
