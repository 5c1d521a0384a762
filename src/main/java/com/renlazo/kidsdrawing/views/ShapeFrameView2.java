/*
 * Shows one picture cropped to a chosen outline (a star, a centred path, several polygons or a
 * circle), inside a white rim and a gap from the view edges. setGap and onLayout rebuild the
 * outline paths and clipRegion from the view width. setImage stores a file path, marks it pending
 * and requests a layout. The next onLayout decodes the file into a ScalableSticker sized to cover
 * the region. onDraw clips to the shape and draws that sticker, or fills the empty shape with the
 * boundary colour. onTouchEvent and setZoom act on the sticker picked by clickedIndex, moving,
 * resizing, rotating or removing it depending on where the finger first lands.
 */
package com.renlazo.kidsdrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import com.renlazo.kidsdrawing.ScalableSticker;
import com.renlazo.kidsdrawing.listeners.ImagePickListener;
import com.renlazo.kidsdrawing.drawables.ImageUtils;
import com.renlazo.kidsdrawing.drawables.PathUtils;

/**
 * Frame view for different shapes
 */

public class ShapeFrameView2 extends View {


    /**
     * Path of the shape
     */
    private Path shapePath;

    /**
     * Outer path drawn around the shape
     */
    private Path borderPath;

    /**
     * Clip region of the shape
     */
    private Region clipRegion;

    /**
     * Type of the shape
     */
    private int shapeType;

    /**
     * Minimum gap
     */
    private float minGap;

    /**
     * Gap around the shape
     */
    private float gap;

    /**
     * Background paint
     */
    private Paint backgroundPaint;

    /**
     * Fills the inner shape while no sticker is placed; setBoundaryColor changes its colour.
     */
    private Paint boundaryPaint;

    /**
     * Both arrays get a single slot, so only index 0 can ever hold an image path or a sticker.
     */
    public ShapeFrameView2(Context context) {
        super(context);
        clipRegion = new Region();
        imagePaths = new String[1];
        frames = new ScalableSticker[1];

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.WHITE);
        boundaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boundaryPaint.setColor(Color.LTGRAY);

        displayMetrics = getResources().getDisplayMetrics();
        // Same floor as ShapeFrameView: 5% of the screen width, passed through dpToPx.
        minGap = ImageUtils.dpToPx((float) (displayMetrics.widthPixels * 0.05), getContext());
        // Handle hit tolerance in raw pixels; it is not scaled by screen density.
        touchSlop = 30f;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    /**
     * Rebuilds both outlines around the view centre, with radii taken from the width only. The
     * border radius is (width - 2*gap)/2 and the shape radius also subtracts 2*minGap, which
     * leaves a rim minGap wide. Example: width 1000, gap 50, minGap 20 gives a border radius of
     * 450 and a shape radius of 430. A shapeType outside 0 to 7 leaves the previous paths and
     * region untouched.
     */
    public void updateShapePaths() {
        if (shapeType == 0) {
            // Star: the second radius passed is half the first, so with the numbers above it is
            // 225 for the border and 215 for the shape.
            borderPath = PathUtils.createStarPath(getWidth() >> 1, getHeight() >> 1, (getWidth() - (gap * 2)) / 2, (getWidth() - (gap * 2)) / 4);
            shapePath = PathUtils.createStarPath(getWidth() >> 1, getHeight() >> 1, (getWidth() - (gap * 2) - (minGap * 2)) / 2, (getWidth() - (gap * 2) - (minGap * 2)) / 4);

            RectF pathRect = new RectF();
            shapePath.computeBounds(pathRect, true);
            // The clip region is built from shapePath bounded by its own bounds box, so touch
            // tests match the drawn inner shape and not the rim.
            clipRegion.setPath(shapePath, new Region((int) pathRect.left, (int) pathRect.top, (int) pathRect.right, (int) pathRect.bottom));
        } else if (shapeType == 1) {
            borderPath = PathUtils.createCenteredPath((int) ((getWidth() - (gap * 2)) / 2), new Point(getWidth() >> 1, getHeight() >> 1));
            shapePath = PathUtils.createCenteredPath((int) ((getWidth() - (gap * 2) - (minGap * 2)) / 2), new Point(getWidth() >> 1, getHeight() >> 1));

            RectF pathRect = new RectF();
            shapePath.computeBounds(pathRect, true);
            clipRegion.setPath(shapePath, new Region((int) pathRect.left, (int) pathRect.top, (int) pathRect.right, (int) pathRect.bottom));
        } else if (shapeType == 2) {
            // Types 2 to 6 differ only in the last two numbers passed to createPolygonPath; the
            // border and the shape always get the same pair.
            borderPath = PathUtils.createPolygonPath(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (gap * 2)) / 2, 30, 60);
            shapePath = PathUtils.createPolygonPath(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (gap * 2) - (minGap * 2)) / 2, 30, 60);

            RectF pathRect = new RectF();
            shapePath.computeBounds(pathRect, true);
            clipRegion.setPath(shapePath, new Region((int) pathRect.left, (int) pathRect.top, (int) pathRect.right, (int) pathRect.bottom));
        } else if (shapeType == 3) {
            borderPath = PathUtils.createPolygonPath(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (gap * 2)) / 2, 0, 60);
            shapePath = PathUtils.createPolygonPath(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (gap * 2) - (minGap * 2)) / 2, 0, 60);

            RectF pathRect = new RectF();
            shapePath.computeBounds(pathRect, true);
            clipRegion.setPath(shapePath, new Region((int) pathRect.left, (int) pathRect.top, (int) pathRect.right, (int) pathRect.bottom));
        } else if (shapeType == 4) {
            borderPath = PathUtils.createPolygonPath(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (gap * 2)) / 2, 30, 120);
            shapePath = PathUtils.createPolygonPath(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (gap * 2) - (minGap * 2)) / 2, 30, 120);

            RectF pathRect = new RectF();
            shapePath.computeBounds(pathRect, true);
            clipRegion.setPath(shapePath, new Region((int) pathRect.left, (int) pathRect.top, (int) pathRect.right, (int) pathRect.bottom));
        } else if (shapeType == 5) {
            borderPath = PathUtils.createPolygonPath(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (gap * 2)) / 2, 90, 120);
            shapePath = PathUtils.createPolygonPath(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (gap * 2) - (minGap * 2)) / 2, 90, 120);

            RectF pathRect = new RectF();
            shapePath.computeBounds(pathRect, true);
            clipRegion.setPath(shapePath, new Region((int) pathRect.left, (int) pathRect.top, (int) pathRect.right, (int) pathRect.bottom));
        } else if (shapeType == 6) {
            borderPath = PathUtils.createPolygonPath(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (gap * 2)) / 2, 0, 90);
            shapePath = PathUtils.createPolygonPath(new PointF(getWidth() / 2, getHeight() / 2), (getWidth() - (gap * 2) - (minGap * 2)) / 2, 0, 90);

            RectF pathRect = new RectF();
            shapePath.computeBounds(pathRect, true);
            clipRegion.setPath(shapePath, new Region((int) pathRect.left, (int) pathRect.top, (int) pathRect.right, (int) pathRect.bottom));
        } else if (shapeType == 7) {
            // Circle
            borderPath = new Path();
            // Circle drawn directly with Path.addCircle, with the same two radii as the other
            // shapes.
            borderPath.addCircle(getWidth() / 2, getHeight() / 2, (getWidth() - (gap * 2)) / 2, Path.Direction.CW);
            shapePath = new Path();
            shapePath.addCircle(getWidth() / 2, getHeight() / 2, (getWidth() - (gap * 2) - (minGap * 2)) / 2, Path.Direction.CW);

            RectF pathRect = new RectF();
            shapePath.computeBounds(pathRect, true);
            clipRegion.setPath(shapePath, new Region((int) pathRect.left, (int) pathRect.top, (int) pathRect.right, (int) pathRect.bottom));
        }

        // Invalidated here because setGap can call this without a relayout.
        invalidate();
    }

    /**
     * Multiple images to pick
     */
    private boolean multipleImages;

    /**
     * Selected Image path
     */
    private String imagePath;

    /**
     * Selected Image paths
     */
    private String[] imagePaths;

    private ImagePickListener imagePickListener;

    /**
     * Display metrics
     */
    private DisplayMetrics displayMetrics;

    /**
     * Set by setImage and cleared by the next onLayout, which is the only place the file is
     * decoded.
     */
    private boolean imagePending;

    /**
     * Records the path for the slot in clickedIndex and defers decoding. requestLayout makes
     * onLayout run, where the region bounds needed for sizing are current.
     */
    public void setImage(String imagePath, boolean multipleImages) {
        this.multipleImages = multipleImages;
        this.imagePath = imagePath;
        imagePending = true;
        if (clickedIndex >= 0) {
            imagePaths[clickedIndex] = imagePath;
        }
        requestLayout();
    }

    /**
     * Paints the rim first, then the picture or boundary fill inside the inner shape. The first
     * restore/save pair resets the border clip, so the shape clip is not intersected with it; the
     * final restore balances whichever save is still open.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        if (shapePath == null) {
            return;
        }
        canvas.save();
        if (borderPath != null) {
            canvas.clipPath(borderPath);
            canvas.drawPath(borderPath, backgroundPaint);
            canvas.restore();
            canvas.save();
        }

        // Anything the sticker draws outside the inner shape is cut off here, which crops the
        // image to the outline.
        canvas.clipPath(shapePath);

        if (frames[0] != null) {
            frames[0].draw(canvas, getContext());
        } else {
            canvas.drawPath(shapePath, boundaryPaint);
        }
        canvas.restore();
    }

    /**
     * Paths are rebuilt on every layout, so they follow size changes before any pending image is
     * fitted to clipRegion.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateShapePaths();
        if (imagePending) {
            if (multipleImages) {
                // Stops at the first empty slot. Only slot 0 gets a sticker; any later slot would
                // be decoded but not placed.
                for (int i = 0; i < imagePaths.length; i++) {
                    if (imagePaths[i] == null) {
                        break;
                    }
                    // Decoded with a sample target of half the screen in each dimension, which
                    // keeps the bitmap smaller than the full file.
                    Bitmap cutImage = ImageUtils.decodeSampledBitmap(imagePaths[i], (int) (displayMetrics.widthPixels * 0.5f), (int) (displayMetrics.heightPixels * 0.5f));
                    if (i == 0) {
                        ScalableSticker frame = new ScalableSticker(getContext(), clipRegion.getBounds().left, clipRegion.getBounds().top, cutImage, false);

                        // Uses the larger of the two ratios, so the image covers the whole region
                        // and the excess is clipped. Example: an 860x860 region and a 500x250
                        // image give max(1.72, 3.44) = 3.44 and a 1720x860 sticker placed at the
                        // region's top-left corner.
                        float scaleFactor = Math.max((float) (clipRegion.getBounds().right - clipRegion.getBounds().left) / (float) cutImage.getWidth(), (float) (clipRegion.getBounds().bottom - clipRegion.getBounds().top) / (float) cutImage.getHeight());
                        frame.setInitialWidth(cutImage.getWidth() * scaleFactor);
                        frame.setInitialHeight(cutImage.getHeight() * scaleFactor);
                        frame.setWidth(cutImage.getWidth() * scaleFactor);
                        frame.setHeight(cutImage.getHeight() * scaleFactor);
                        frame.updateCorners();
                        frames[i] = frame;
                    }
                }
            } else {
                Bitmap cutImage = ImageUtils.decodeSampledBitmap(imagePath, (int) (displayMetrics.widthPixels * 0.5f), (int) (displayMetrics.heightPixels * 0.5f));
                // In single mode the image is placed only when slot 0 is the clicked slot;
                // otherwise it is dropped, because the pending flag is still cleared below.
                if (clickedIndex == 0) {
                    ScalableSticker frame = new ScalableSticker(getContext(), clipRegion.getBounds().left, clipRegion.getBounds().top, cutImage, false);

                    float scaleFactor = Math.max((float) (clipRegion.getBounds().right - clipRegion.getBounds().left) / (float) cutImage.getWidth(), (float) (clipRegion.getBounds().bottom - clipRegion.getBounds().top) / (float) cutImage.getHeight());
                    frame.setInitialWidth(cutImage.getWidth() * scaleFactor);
                    frame.setInitialHeight(cutImage.getHeight() * scaleFactor);
                    frame.setWidth(cutImage.getWidth() * scaleFactor);
                    frame.setHeight(cutImage.getHeight() * scaleFactor);
                    frame.updateCorners();
                    frames[clickedIndex] = frame;
                }
            }
            imagePending = false;
        }
    }

    /**
     * The sticker gets the raw event before ACTION_DOWN recomputes clickedIndex, so a down is
     * forwarded using the selection from the previous gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        this.gestureDetector.onTouchEvent(event);
        this.touchX = event.getX();
        this.touchY = event.getY();

        if (clickedIndex == 0 && frames[clickedIndex] != null) {
            frames[clickedIndex].handleTouch(event);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.lastTouchX = event.getX();
            this.lastTouchY = event.getY();

            this.downX = lastTouchX;
            this.downY = lastTouchY;

            // A down inside the inner shape selects slot 0; a down on the rim or outside it clears
            // the selection.
            if (clipRegion.contains((int) event.getX(), (int) event.getY())) {
                clickedIndex = 0;
            } else {
                clickedIndex = -1;
            }
            // Handle flags are only recomputed when the down hits the sticker; a down elsewhere in
            // the shape deselects it and leaves the flags from the last gesture, which ACTION_UP
            // has already reset.
            if (clickedIndex >= 0 && frames[clickedIndex] != null) {
                if (frames[clickedIndex].contains(lastTouchX, lastTouchY)) {

                    frames[clickedIndex].setSelected(true);

                    // The delete handle becomes the fixed anchor that resizing measures from.
                    this.anchorX = frames[clickedIndex].getDeleteHandleX();
                    this.anchorY = frames[clickedIndex].getDeleteHandleY();

                    this.rotationStart = frames[clickedIndex].getRotation();

                    // Each hit test is a square reaching touchSlop from the handle on every side.
                    // More than one flag can be true at once; on move, resizing wins over rotating
                    // and rotating wins over the delete handle.
                    if (lastTouchX <= frames[clickedIndex].getDeleteHandleX() + touchSlop && lastTouchX >= frames[clickedIndex].getDeleteHandleX() - touchSlop && lastTouchY <= frames[clickedIndex].getDeleteHandleY() + touchSlop && lastTouchY >= frames[clickedIndex].getDeleteHandleY() - touchSlop) {
                        this.deleteZone = true;
                    } else {
                        this.deleteZone = false;
                    }

                    if (lastTouchX <= frames[clickedIndex].getRotateHandleX() + touchSlop && lastTouchX >= frames[clickedIndex].getRotateHandleX() - touchSlop && lastTouchY <= frames[clickedIndex].getRotateHandleY() + touchSlop && lastTouchY >= frames[clickedIndex].getRotateHandleY() - touchSlop) {
                        this.rotating = true;
                    } else {
                        this.rotating = false;
                    }

                    if (lastTouchX <= frames[clickedIndex].getScaleHandleX() + touchSlop && lastTouchX >= frames[clickedIndex].getScaleHandleX() - touchSlop && lastTouchY <= frames[clickedIndex].getScaleHandleY() + touchSlop && lastTouchY >= frames[clickedIndex].getScaleHandleY() - touchSlop) {
                        this.resizing = true;
                    } else {
                        this.resizing = false;
                    }

                } else {
                    frames[clickedIndex].setSelected(false);
                }
            } else {
                // No sticker to act on: the event is consumed without a redraw.
                return true;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // Deltas are relative to the previous event, not to the down, so dragging accumulates
            // step by step.
            float deltaX = touchX - lastTouchX;
            float deltaY = touchY - lastTouchY;

            // A locked sticker, or no sticker, takes no move; the early return also skips updating
            // lastTouchX and lastTouchY.
            if (clickedIndex >= 0 && frames[clickedIndex] != null && !frames[clickedIndex].locked) {

                if (frames[clickedIndex].isSelected()) {

                    if (resizing) {

                        // The anchor and the finger are treated as opposite ends of a diameter;
                        // mid is its centre and pointLenFromMid its radius, half the drag
                        // distance.
                        float midX = (anchorX + touchX) / 2f;
                        float midY = (anchorY + touchY) / 2f;
                        float pointLenFromMid = (float) Math.sqrt(Math.pow((touchX - anchorX), 2.0) + Math.pow((touchY - anchorY), 2.0)) / 2f;

                        // -0.017453293 is -π/180, turning degrees into radians with the sign
                        // flipped. The resulting point lies on that circle, at the sticker's
                        // starting rotation.
                        float firstMidX = midX - (float) (pointLenFromMid * Math.sin(-0.017453293 * rotationStart));
                        float firstMidY = midY - (float) (pointLenFromMid * Math.cos(-0.017453293 * rotationStart));
                        // The corner angle measured at mid between that point and the finger
                        // selects where the second corner sits on the circle.
                        double angle = 180.0 - Math.toDegrees(ImageUtils.angleBetween(firstMidX, firstMidY, touchX, touchY, midX, midY));

                        float secondMidX = midX - (float) (pointLenFromMid * Math.sin(-0.017453293 * (rotationStart + 180.0f + angle)));
                        float secondMidY = midY - (float) (pointLenFromMid * Math.cos(-0.017453293 * (rotationStart + 180.0f + angle)));

                        // secondMid lies on the circle with the anchor-to-finger diameter, so
                        // these two lengths are legs of a right triangle: oldLen² + newLen² = (2 *
                        // pointLenFromMid)².
                        float oldLen = (float) Math.sqrt(Math.pow((anchorX - secondMidX), 2) + Math.pow((anchorY - secondMidY), 2));
                        float newLen = (float) Math.sqrt(Math.pow((touchX - secondMidX), 2) + Math.pow((touchY - secondMidY), 2));

                        // This third point on the circle becomes the sticker's new position
                        // whenever either side grows.
                        float boundaryTranslatedX = midX - (float) (pointLenFromMid * Math.sin(-0.017453293 * -angle));
                        float boundaryTranslatedY = midY - (float) (pointLenFromMid * Math.cos(-0.017453293 * -angle));

                        // Resizing only ever enlarges. The width grows only when newLen exceeds
                        // it, and the height only when oldLen does, so dragging inward has no
                        // effect.
                        if (newLen > frames[clickedIndex].getWidth()) {
                            frames[clickedIndex].setWidth(newLen);
                            frames[clickedIndex].setX(boundaryTranslatedX);
                            frames[clickedIndex].setY(boundaryTranslatedY);
                        }

                        if (oldLen > frames[clickedIndex].getHeight()) {
                            frames[clickedIndex].setHeight(oldLen);
                            frames[clickedIndex].setX(boundaryTranslatedX);
                            frames[clickedIndex].setY(boundaryTranslatedY);
                        }

                    } else if (rotating) {
                        // The pivot is the sticker's unrotated box centre, truncated to whole
                        // pixels.
                        int centerX = (int) (frames[clickedIndex].getX() + frames[clickedIndex].getWidth() / 2.0f);
                        int centerY = (int) (frames[clickedIndex].getY() + frames[clickedIndex].getHeight() / 2.0f);
                        double angle = ImageUtils.angleBetween(downX, downY, touchX, touchY, centerX, centerY);
                        int rotation = (int) Math.toDegrees(angle);
                        frames[clickedIndex].setRotation((int) rotationStart + rotation);
                    } else if (deleteZone) {
                        if (touchX <= frames[clickedIndex].getDeleteHandleX() + touchSlop && touchX >= frames[clickedIndex].getDeleteHandleX() - touchSlop && touchY <= frames[clickedIndex].getDeleteHandleY() + touchSlop && touchY >= frames[clickedIndex].getDeleteHandleY() - touchSlop) {
                            deleteZone = true;
                        } else {
                            deleteZone = false;
                        }
                    } else if (clickedIndex == 0) {
                        // Plain drag, used when the down hit the sticker body rather than a
                        // handle.
                        frames[clickedIndex].setX(frames[clickedIndex].getX() + deltaX);
                        frames[clickedIndex].setY(frames[clickedIndex].getY() + deltaY);
                    }
                }
            }
            else {
                invalidate();
                return true;
            }

            // Saved only after a handled move, ready for the next delta.
            this.lastTouchX = touchX;
            this.lastTouchY = touchY;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (clickedIndex >= 0 && frames[clickedIndex] != null) {
                if (deleteZone) {
                    // deleteZone is set only when the down lands on the delete handle. It stays true
                    // only while the finger remains within touchSlop of that handle. If it is
                    // still true on release, the sticker is removed.
                    this.frames[clickedIndex] = null;
                }
                // Flags are cleared after each gesture so the next down starts from a neutral
                // state.
                this.rotationStart = 0;

                this.deleteZone = false;
                this.resizing = false;
                this.rotating = false;
            }
            else {
                return true;
            }
        }
        // Redraws after every down, move or up that reaches this point.
        invalidate();
        return true;
    }

    /**
     * Takes effect only while the shape is empty, since a sticker covers the fill.
     */
    public void setBoundaryColor(int color) {

        boundaryPaint.setColor(color);
        invalidate();
    }

    /**
     * Clicked Index
     */
    private int clickedIndex;

    /**
     * Frame stickers
     */
    private ScalableSticker[] frames;

    /**
     * Touch co-ordinates
     */
    private float touchX;
    /**
     * Latest event position; the move branch compares it with lastTouchX and lastTouchY.
     */
    private float touchY;

    /**
     * The states
     */
    private boolean deleteZone;
    /**
     * Set on down when the finger lands within touchSlop of the rotate handle.
     */
    private boolean rotating;
    /**
     * Set on down within touchSlop of the scale handle; it is checked first on move.
     */
    private boolean resizing;

    /**
     * The anchor
     */
    private float anchorX;
    /**
     * Delete-handle position captured at down; it does not move during a resize gesture.
     */
    private float anchorY;

    /**
     * Previous touch co-ordinates
     */
    private float lastTouchX;
    /**
     * Position of the previous handled event, used for drag deltas.
     */
    private float lastTouchY;

    /**
     * Down touch co-ordinates
     */
    private float downX;
    /**
     * Position of the down, used as the start vector for rotation.
     */
    private float downY;

    /**
     * Touch tolerance around the handles
     */
    private float touchSlop;

    /**
     * Sticker rotation in degrees at the down; reset to 0 on release.
     */
    private float rotationStart;

    private GestureDetector gestureDetector;

    /**
     * Values below 0 mean nothing is selected; setImage, onTouchEvent and setZoom all check for
     * that.
     */
    public void setClickedFrameIndex(int clickedFrameIndex) {
        this.clickedIndex = clickedFrameIndex;
    }

    /**
     * Half of the given dp value, converted to pixels, becomes the gap on each side, never less
     * than minGap.
     */
    public void setGap(float gap) {
        float gapPx = ImageUtils.dpToPx(gap / 2f, getContext());
        // The negated form also sends NaN to minGap, since any comparison with NaN is false.
        if (!(gapPx >= minGap)) {
            gapPx = minGap;
        }
        this.gap = gapPx;
        updateShapePaths();
    }

    public void setOnImagePickListener(ImagePickListener imagePickListener) {
        this.imagePickListener = imagePickListener;
    }

    /**
     * Grows both sides by zoomPercentage/200 of their current size. Example: 20 on a 200x100
     * sticker gives 220x110; a negative value shrinks it.
     */
    public void setZoom(float zoomPercentage) {
        if (clickedIndex >= 0 && frames[clickedIndex] != null) {
            // The position is not changed, so the sticker grows from its top-left corner.
            frames[clickedIndex].setWidth(frames[clickedIndex].getWidth() + (frames[clickedIndex].getWidth() * (zoomPercentage / 200f)));
            frames[clickedIndex].setHeight(frames[clickedIndex].getHeight() + (frames[clickedIndex].getHeight() * (zoomPercentage / 200f)));
            frames[clickedIndex].updateCorners();
        }
        invalidate();
    }

}
