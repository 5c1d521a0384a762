/*
 * Shows a bitmap scaled to fit the view and turned in 90-degree steps, lets the user move a crop
 * rectangle or resize it by its corners, and returns the selected region as PNG bytes. onMeasure
 * and the two rotate methods call recomputeTransform, which sets the image's on-screen size,
 * position and matrix, then puts the crop back to a centred square. onTouch picks a mode on
 * ACTION_DOWN, applies pointer deltas on ACTION_MOVE through the drag methods, and clears the mode
 * on ACTION_UP. The crop edges, image bounds and last touch point are fields shared by all of
 * these. getCropB divides by the same fit scale to turn view pixels into bitmap pixels, so it
 * needs a measured view and a bitmap that has not yet been recycled.
 */
package com.renlazo.kidsdrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.renlazo.kidsdrawing.R;
import com.renlazo.kidsdrawing.drawables.ImageUtils;

import java.io.ByteArrayOutputStream;

/**
 * Custom view for cropping the image. Draws the image fitted to the view, a crop rectangle
 * with a 3x3 grid and four corner handle bitmaps. It supports rotation in steps of 90 degrees
 * and a free (0) or square (1) aspect mode.
 */

public class CropView extends View implements View.OnTouchListener{
    /**
     * One Paint is shared by the outline, the grid and the dimming. onDraw sets its style, colour
     * and width before each group, so the drawing order decides which settings apply.
     */
    private Paint paint;
    /**
     * Starts at 1, so the rectangle is square. For any value other than 0 or 1, no drag method has
     * a branch, so corners cannot resize.
     */
    private int aspectMode;
    /**
     * Maps bitmap pixels to view pixels. recomputeTransform rebuilds it, and onDraw draws with it.
     */
    private Matrix imageMatrix;
    private Bitmap bitmap;
    private float bitmapHeight;
    private float bitmapWidth;
    /**
     * Size of the shown image in view pixels, after the width and height swap for sideways
     * rotations. Together with imageLeft and imageTop, it bounds every crop move and resize.
     */
    private float displayHeight;
    private float displayWidth;
    /**
     * Crop edges in view coordinates. The drag methods keep each side at least minCropSize long.
     * getCropB overwrites these fields with bitmap coordinates, and they keep those values after
     * it returns.
     */
    private float cropLeft;
    private float cropTop;
    private float cropRight;
    private float cropBottom;
    /**
     * Top-left corner of the shown image in view coordinates.
     */
    private float imageLeft;
    private float imageTop;
    /**
     * Previous pointer position. ACTION_DOWN sets it only when a corner or the move area is hit.
     * ACTION_MOVE advances it by whole pixels.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Smallest side allowed for the crop, and the side of the default square. It starts at 100dp.
     */
    private float minCropSize;
    /**
     * Half-width of the square hit area around each corner, and the inset of the move area.
     */
    private float touchTolerance;
    /**
     * Written and logged by fitImageToView, and read nowhere else.
     */
    private float viewRatio;
    /**
     * Set by fitImageToView. getCropB declares locals with the same names, so it does not read
     * these fields.
     */
    private float scaleX;
    private float scaleY;
    /**
     * Degrees, always a multiple of 90 between -360 and 360. Only 90 and 270 in magnitude count as
     * sideways.
     */
    private float rotation;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP. The move flag and the corner flags cannot both
     * be true for one touch.
     */
    private boolean movingCrop;
    private boolean draggingTopLeft;
    private boolean draggingTopRight;
    private boolean draggingBottomLeft;
    private boolean draggingBottomRight;

    /**
     * All four handles decode the same drawable, which is why onDraw measures offsets from
     * handleTopLeft only.
     */
    private Bitmap handleTopLeft;
    private Bitmap handleTopRight;
    private Bitmap handleBottomLeft;
    private Bitmap handleBottomRight;


    public CropView(Context context, Bitmap bitmap) {
        super(context);
        paint = new Paint();
        aspectMode = 1;
        imageMatrix = new Matrix();
        this.bitmap = bitmap;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
        // Both sizes are converted once here from dp to pixels for this context's density.
        this.minCropSize = ImageUtils.dpToPx(100, context);
        this.touchTolerance = ImageUtils.dpToPx(30, context);
        handleTopLeft = BitmapFactory.decodeResource(getResources(),R.drawable.crop_circle);
        handleTopRight = BitmapFactory.decodeResource(getResources(),R.drawable.crop_circle);
        handleBottomLeft = BitmapFactory.decodeResource(getResources(),R.drawable.crop_circle);
        handleBottomRight = BitmapFactory.decodeResource(getResources(),R.drawable.crop_circle);
    }

    /** dragging the bottom left handle of the view */

    private void dragBottomLeft(float touchX, float touchY) {
        // Deltas are truncated to whole pixels. lastTouch keeps the remainder, so motion under
        // one pixel per event adds up over the following events.
        int dx = (int) (touchX - lastTouchX);
        int dy = (int) (touchY - lastTouchY);
         // Square mode keeps the rectangle square by moving left and bottom by opposite amounts.
         // For example, dx=-10 and dy=3 take the horizontal branch: cropLeft goes down by 10 and
         // cropBottom up by 10, so both sides grow by 10.
         if (aspectMode == 1) {
            int value;
            if (Math.abs(dx) > Math.abs(dy)) {
                if (cropLeft + dx >= imageLeft && cropLeft + dx <= cropRight - minCropSize) {
                    value = -dx;
                    // In square mode the bottom edge must stay strictly above the image's lower
                    // edge. Both checks must pass before either edge moves.
                    if (cropBottom + value >= cropTop + minCropSize && cropBottom + value < imageTop + displayHeight) {
                        cropLeft = cropLeft + dx;
                        cropBottom = cropBottom + value;
                    }
                }
            } else {
                // When vertical motion dominates, a drag down by dy moves the left edge out by dy.
                // For example, dy=8 gives cropLeft -8 and cropBottom +8.
                value = -dy;
                if (cropLeft + value >= imageLeft && cropLeft + value <= cropRight - minCropSize) {
                    int tmp = -value;
                    if (cropBottom + tmp >= cropTop + minCropSize && cropBottom + tmp < imageTop + displayHeight) {
                        cropLeft = cropLeft + value;
                        cropBottom = cropBottom + (-value);
                    }
                }
            }
        } else if (aspectMode == 0) {
            // Free mode checks each axis on its own. A step that would cross a limit is dropped
            // whole rather than cut to the limit, so an edge can stop short of the bound by up to
            // one delta.
            if (cropLeft + dx >= imageLeft && cropLeft + dx <= cropRight - minCropSize) {
                cropLeft = cropLeft + dx;
            }
            if (cropBottom + dy >= cropTop + minCropSize && cropBottom + dy <= imageTop + displayHeight) {
                cropBottom = cropBottom + dy;
            }
        }
    }

    /** dragging the bottom right handle of the view */

    private void dragBottomRight(float touchX, float touchY) {
         int dx = (int) (touchX - lastTouchX);
         int dy = (int) (touchY - lastTouchY);
         if (aspectMode == 1) {
            int value;
            if (Math.abs(dx) > Math.abs(dy)) {
                // The larger of the two deltas drives both edges, so dx=12 and dy=-4 grow the
                // square by 12.
                value = dx;
            } else {
                value = dy;
            }
            // Right and bottom move only if both stay inside the image and at least minCropSize
            // from the opposite edges.
            if (cropRight + value >= cropLeft + minCropSize && cropRight + value <= imageLeft + displayWidth) {
                if (cropBottom + value >= cropTop + minCropSize && cropBottom + value < imageTop + displayHeight) {
                    cropRight = cropRight + value;
                    cropBottom = cropBottom + value;
                }
            }
        } else if (aspectMode == 0) {
            if (cropRight + dx >= cropLeft + minCropSize && cropRight + dx <= imageLeft + displayWidth) {
                cropRight = cropRight + dx;
            }
            if (cropBottom + dy >= cropTop + minCropSize && cropBottom + dy <= imageTop + displayHeight) {
                cropBottom = cropBottom + dy;
            }
        }
    }

    /** method : recomputeTransform()
     * Fits the rotated view to the view and computes the transformations
     */
    private void recomputeTransform() {
        imageMatrix.reset();
        // Fit scale for a sideways image, comparing view width with bitmap height. For a 1000x500
        // bitmap in a 1080x1920 view, this is min(2.16, 1.92) = 1.92.
        float scaleFactor = Math.min((float) getMeasuredWidth() / (float) bitmap.getHeight(), (float) getMeasuredHeight() / (float) bitmap.getWidth());
        // This branch covers 0, ±180 and ±360.
        if (Math.abs(rotation) != 90 && Math.abs(rotation) != 270) {
            fitImageToView();
            imageLeft = (float) (getMeasuredWidth() / 2) - displayWidth / 2f;
            imageTop = (float) (getMeasuredHeight() / 2) - displayHeight / 2f;
        } else {
            // With the numbers above, the image shows as 960 wide and 1920 tall, at imageLeft 60
            // and imageTop 0.
            displayHeight = bitmap.getWidth() * scaleFactor;
            displayWidth = bitmap.getHeight() * scaleFactor;
            imageLeft = (getMeasuredWidth() - displayWidth) / 2f;
            imageTop = (getMeasuredHeight() - displayHeight) / 2f;
            // This positions the unrotated, scaled image centred in the view. Rotating about the
            // view centre then leaves the sideways image centred at imageLeft and imageTop.
            float translateX = (getMeasuredWidth() - displayHeight) / 2f;
            float translateY = (getMeasuredHeight() - displayWidth) / 2f;
            imageMatrix.preTranslate(translateX, translateY);
            // Scaling about the translate point keeps the image's top-left at (translateX,
            // translateY) while it grows by scaleFactor.
            imageMatrix.postScale(scaleFactor, scaleFactor, translateX, translateY);
        }
        // The rotation pivots on the view centre in both branches.
        imageMatrix.postRotate(rotation, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        // Any rotation or remeasure discards the current crop and re-centres the default square.
        resetCropRect();
        invalidate();
    }

    /** dragging the top left handle of the view */

    private void dragTopLeft(float touchX, float touchY) {
         int dx = (int) (touchX - lastTouchX);
         int dy = (int) (touchY - lastTouchY);
        if (aspectMode == 1) {
            // The dominant delta moves left and top together, so dragging up-left by 10 grows the
            // square by 10.
            int value = Math.abs(dx) > Math.abs(dy) ? dx : dy;
            // Both the left and top checks must pass before either edge moves.
            if (cropLeft + value >= imageLeft && cropLeft + value <= cropRight - minCropSize) {
                if (cropTop + value >= imageTop && cropTop + value <= cropBottom - minCropSize) {
                    cropLeft = cropLeft + value;
                    cropTop = cropTop + value;
                }
            }
        } else if (aspectMode == 0) {
            if (cropLeft + dx >= imageLeft && cropLeft + dx <= cropRight - minCropSize) {
                cropLeft = cropLeft + dx;
            }
            if (cropTop + dy >= imageTop && cropTop + dy <= cropBottom - minCropSize) {
                cropTop = cropTop + dy;
            }
        }
    }

    /** Calculates the ratio of the image and scales such that is fits the view */

    private void fitImageToView() {
            // For a 1000x500 bitmap in a 1080x1920 view: scaleX=1.08 and scaleY=3.84, so the image
            // shows at 1080x540, with imageLeft 0 and imageTop 690.
            scaleX = getMeasuredWidth() / bitmapWidth;
            scaleY = getMeasuredHeight() / bitmapHeight;
            float scaleFactor = Math.min(scaleX, scaleY);
            displayHeight = bitmapHeight * scaleFactor;
            displayWidth = bitmapWidth * scaleFactor;

            imageLeft = (float) (getMeasuredWidth() / 2) - displayWidth / 2f;
            imageTop = (float) (getMeasuredHeight() / 2) - displayHeight / 2f;

            // Builds an unrotated matrix; recomputeTransform adds the rotation.
            imageMatrix.reset();
            imageMatrix.preTranslate(imageLeft, imageTop);
            imageMatrix.postScale(scaleFactor, scaleFactor, imageLeft, imageTop);
            // When the shown image is shorter than the minimum crop side, the minimum drops to
            // 20dp. It is not raised again by later calls.
            if (minCropSize >= displayHeight) {
                minCropSize = ImageUtils.dpToPx(20, getContext());
            }
            viewRatio = (float) getMeasuredHeight() / getMeasuredWidth();
            Log.d("DEBUG", "Ratio : " + viewRatio);
    }

    /** dragging the top right handle of the view */

    private void dragTopRight(float touchX, float touchY) {
        int dx = (int) (touchX - lastTouchX);
        int dy = (int) (touchY - lastTouchY);
        if (aspectMode == 1) {
            int value;
            if (Math.abs(dx) > Math.abs(dy)) {
                if (cropRight + dx >= cropLeft + minCropSize && cropRight + dx <= imageLeft + displayWidth) {
                    // Horizontal drag in square mode: the top moves opposite to dx, so dx=+10
                    // widens right by 10 and raises the top by 10.
                    value = -dx;
                    if (cropTop + value >= imageTop && cropTop + value <= cropBottom - minCropSize) {
                        cropRight = cropRight + dx;
                        cropTop = cropTop + value;
                    }
                }
            } else {
                // Vertical drag: dy=-10 raises the top by 10 and moves the right edge out by 10.
                int tmp = -dy;
                if (cropRight + tmp >= cropLeft + minCropSize && cropRight + tmp <= imageLeft + displayWidth) {
                    int tmp1 = -tmp;
                    if (cropTop + tmp1 >= imageTop && cropTop + tmp1 <= cropBottom - minCropSize) {
                        cropRight = cropRight + tmp;
                        cropTop = cropTop + (-tmp);
                    }
                }
            }
        } else if (aspectMode == 0) {
            // Free mode: each axis is checked alone, and an out-of-range step is ignored.
            if (cropRight + dx >= cropLeft + minCropSize && cropRight + dx <= imageLeft + displayWidth) {
                cropRight = cropRight + dx;
            }
            if (cropTop + dy >= imageTop && cropTop + dy <= cropBottom - minCropSize) {
                cropTop = cropTop + dy;
            }
        }
    }

    /** function : resetCropRect()
     * resets the crop rectangle
     */
    private void resetCropRect(){
        // The square is centred in the view, not on the image. Measured sizes are halved with
        // integer division.
        cropLeft = getMeasuredWidth() / 2 - minCropSize / 2.f;
        cropTop = getMeasuredHeight() / 2 - minCropSize / 2.f;
        cropRight = cropLeft + minCropSize;
        cropBottom = cropTop + minCropSize;
    }

    /** method : rotateLeft()
     * recompute the value of the rotation and transformations
     */
    public void rotateLeft() {
        // The reset keeps rotation within ±360. For example, -360 becomes 0 and then -90, so four
        // left turns return to the upright image.
        if(Math.abs(rotation) == 360 ){
            rotation = 0;
        }
        rotation = rotation - 90;
        recomputeTransform();
    }

    /** method : rotateRight()
     * recompute the value of the rotation and transformations
     */
    public void rotateRight(){
        // Mirrors rotateLeft, so 360 becomes 0 before adding 90.
        if(Math.abs(rotation) == 360)
            rotation =0;
        rotation = rotation + 90;
        recomputeTransform();
    }

    /** function : getCropB()
     * Returns the cropped image as a byte array.
     */
    public byte[] getCropB() {
        // Converts the crop from view pixels to pixels relative to the shown image's top-left.
        cropTop = cropTop - imageTop;
        cropBottom = cropBottom - imageTop;
        cropLeft = cropLeft - imageLeft;
        cropRight = cropRight - imageLeft;
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation, getMeasuredWidth() >> 1, getMeasuredHeight());
        // Rotates the full bitmap at its own resolution, so the crop needs only a scale back from
        // screen size.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        float scaleX,scaleY;
        // Uses the same fit factor as recomputeTransform. Dividing by it turns view pixels into
        // bitmap pixels. With factor 1.08, a crop 540 wide becomes 500 bitmap pixels.
        if(Math.abs(rotation) != 90  && Math.abs(rotation) != 270 ){
            scaleX = (float)getMeasuredWidth() / (float) bitmap.getWidth();
            scaleY = (float)getMeasuredHeight() / (float) bitmap.getHeight();
        }else{
            scaleX = (float)getMeasuredWidth() / (float) bitmap.getHeight();
            scaleY = (float)getMeasuredHeight() / (float) bitmap.getWidth();
        }
        float factor = Math.min(scaleX,scaleY);
        float croppedWidth = (cropRight - cropLeft);
        float croppedHeight = (cropBottom - cropTop);
        croppedWidth = croppedWidth / factor ;
        croppedHeight = croppedHeight / factor ;
        cropLeft = cropLeft / factor;
        cropTop = cropTop / factor;
        // Negative values, possible when the crop sits left of or above the image, are replaced by
        // 1.
        if(cropLeft < 0) cropLeft = 1;
        if(cropTop < 0) cropTop = 1;
        if(croppedWidth < 0) croppedWidth = 1;
        if(croppedHeight < 0) croppedHeight=1;
        // Keeps the region inside the rotated bitmap. A 1000-wide bitmap with left 600 and width
        // 500 gives width 1000-600-1 = 399.
        if(cropLeft + croppedWidth > rotatedBitmap.getWidth())
            croppedWidth = rotatedBitmap.getWidth() - cropLeft - 1;
        if(cropTop + croppedHeight > rotatedBitmap.getHeight())
            croppedHeight = rotatedBitmap.getHeight() - cropTop - 1;
        // The float bounds are truncated to whole pixels here.
        Bitmap cropped = Bitmap.createBitmap(rotatedBitmap, (int) cropLeft, (int)cropTop, (int)croppedWidth, (int)croppedHeight);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The caller only receives the PNG bytes. Both intermediate bitmaps are recycled right
        // after compressing; with no rotation createBitmap hands back the shown bitmap itself,
        // which stays.
        cropped.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        if (rotatedBitmap != bitmap) rotatedBitmap.recycle();
        cropped.recycle();
        return byteArray;
    }

    @Override
    protected void onAttachedToWindow() {
        // The view is its own touch listener only while attached.
        setOnTouchListener(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnTouchListener(null);
        // Recycles the bitmap given to the constructor, so getCropB has to be called before the
        // view leaves the window.
        bitmap.recycle();
        bitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // After detachment, the bitmap is null and nothing is drawn.
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, imageMatrix, null);
        // The outline is drawn at 5px in grey, and the grid lines at 2px with the same colour.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(0xFFB0B0B0);
        canvas.drawRect(new RectF(cropLeft, cropTop, cropRight, cropBottom), paint);//cropRectangle
        // Each grid cell is a third of the crop's height and width.
        float boxHeight = (cropBottom - cropTop) / 3;
        float boxWidth = (cropRight - cropLeft) / 3;
        paint.setStrokeWidth(2);
        canvas.drawLine(cropLeft, cropTop + boxHeight, cropRight, cropTop + boxHeight, paint);//Horiz-1
        canvas.drawLine(cropLeft, cropTop + boxHeight * 2, cropRight, cropTop + boxHeight * 2, paint);//Horiz-2
        canvas.drawLine(cropLeft + boxWidth, cropTop, cropLeft + boxWidth, cropBottom, paint);//Vert-1
        canvas.drawLine(cropLeft + boxWidth * 2, cropTop, cropLeft + boxWidth * 2, cropBottom, paint);//Vert-2
        // Semi-transparent black dims the area outside the crop.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x66000000);
        paint.setStrokeWidth(0);
        //RECTS
        canvas.drawRect(new RectF(0f, 0f, getMeasuredWidth(), cropTop), paint);// TOP
        canvas.drawRect(new RectF(0f, cropTop, cropLeft, getMeasuredHeight()), paint);//MID-Left
        canvas.drawRect(new RectF(cropLeft, cropBottom, getMeasuredWidth(), getMeasuredHeight()), paint);//BOT
        canvas.drawRect(new RectF(cropRight, cropTop, getMeasuredWidth(), cropBottom), paint);//MID-right
        // Left handles shift left by 40% of the handle width and right handles by 60%, so each
        // handle's centre sits 10% of its width inside the rectangle. A 60px handle shifts by 24
        // or 36px.
        canvas.drawBitmap(handleTopLeft,cropLeft - (int)(handleTopLeft.getWidth() * 0.4),cropTop - (int)(handleTopLeft.getWidth() * 0.4), null);
        canvas.drawBitmap(handleTopRight,cropRight - (int)(handleTopLeft.getWidth() * 0.6),cropTop - (int)(handleTopLeft.getWidth() * 0.4), null);
        canvas.drawBitmap(handleBottomLeft,cropLeft - (int)(handleTopLeft.getWidth() * 0.4),cropBottom - (int)(handleTopLeft.getWidth() * 0.6), null);
        canvas.drawBitmap(handleBottomRight,cropRight - (int)(handleTopLeft.getWidth() * 0.6),cropBottom - (int)(handleTopLeft.getWidth() * 0.6), null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every measure pass rebuilds the transform, which also resets the crop to the centred
        // square.
        recomputeTransform();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        // On ACTION_DOWN, each mode flag is worked out again from this touch alone.
        if(event.getAction() == MotionEvent.ACTION_DOWN ){
            // The move area is the crop shrunk by touchTolerance on each side, with strict bounds.
            // Corner zones use inclusive bounds on the other side of the same lines, so a touch is
            // never both.
            if(touchX > cropLeft + touchTolerance && touchX < cropRight - touchTolerance){
                if(touchY > cropTop + touchTolerance && touchY < cropBottom - touchTolerance){
                    movingCrop = true;
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                }else{
                        movingCrop = false;
                    }
                }else{
                    movingCrop = false;
                }
            // A corner is hit within touchTolerance on both axes. If the crop is small enough, two
            // corner zones can overlap and both flags can be set.
            if(touchX  >= cropLeft - (touchTolerance) && touchX <= cropLeft  + touchTolerance){
                if(touchY >= cropTop - (touchTolerance) && touchY <= cropTop + touchTolerance){
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    draggingTopLeft = true;
                }else{
                    draggingTopLeft = false;
                }
            }else{
                draggingTopLeft = false;
            }
            if(touchX >= cropRight - (touchTolerance) && touchX <= cropRight  + touchTolerance){
                if(touchY >= cropTop - (touchTolerance) && touchY <= cropTop + touchTolerance){
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    draggingTopRight = true;
                }else{
                    draggingTopRight = false;
                }
            }else{
                draggingTopRight = false;
            }
            if(touchX >= cropRight - (touchTolerance) && touchX <= cropRight  + touchTolerance){
                if(touchY >= cropBottom - (touchTolerance) && touchY <= cropBottom + touchTolerance){
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    draggingBottomRight = true;
                }else{
                    draggingBottomRight = false;
                }
            }else{
                draggingBottomRight = false;
            }
            if(touchX >= cropLeft - (touchTolerance) && touchX <= cropLeft  + touchTolerance){
                if(touchY >= cropBottom - (touchTolerance) && touchY <= cropBottom + touchTolerance){
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    draggingBottomLeft = true;
                }else{
                    draggingBottomLeft = false;
                }
            }else{
                draggingBottomLeft = false;
            }
        }
        // ACTION_MOVE runs for every move event, even when nothing is grabbed. Then only lastTouch
        // changes.
        if(event.getAction() == MotionEvent.ACTION_MOVE ){
            if(movingCrop){
                float dx = touchX - lastTouchX;
                float dy = touchY - lastTouchY;
                // Each axis is checked separately, so the crop can still slide along an image edge
                // it already touches. A step that would leave the image is skipped for that axis.
                if (cropLeft + dx >= imageLeft && cropRight + dx <= imageLeft + displayWidth) {
                    cropLeft += dx;
                    cropRight += dx;
                }
                if (cropTop + dy >= imageTop && cropBottom + dy <= imageTop + displayHeight) {
                    cropTop += dy;
                    cropBottom += dy;
                }
            }
            // Only one corner is resized per event. If several flags are set, the order here
            // decides which.
            if (draggingTopLeft) {
                dragTopLeft(touchX, touchY);
            } else if (draggingBottomRight) {
                dragBottomRight(touchX, touchY);
            } else if (draggingTopRight){
                dragTopRight(touchX, touchY);
            } else if (draggingBottomLeft) {
                dragBottomLeft(touchX, touchY);
            }
          // The drag methods read the previous point, so this update must come after them. It
          // moves by the whole pixels they used, so slow moves add up.
          lastTouchX += (int) (touchX - lastTouchX);
          lastTouchY += (int) (touchY - lastTouchY);
        }
        // Releasing the pointer ends any move or resize.
        if(event.getAction() == MotionEvent.ACTION_UP ){
            movingCrop = false;
            draggingBottomRight = false;
            draggingBottomLeft  = false;
            draggingTopRight = false;
            draggingTopLeft  = false;
        }
        // Every event redraws, and returning true keeps the rest of the gesture coming to this
        // view.
        invalidate();
        return true;
    }

    /** 1 keeps the crop rectangle square, 0 lets it be resized freely */
    public void setAspectRatio(int mode) {
        // Square mode resets the crop to a minCropSize square that keeps its current top-left
        // corner.
        if (mode == 1) {
            cropRight = cropLeft + minCropSize;
            cropBottom = cropTop + minCropSize;
        }
        // Free mode leaves the current rectangle as it is.
        aspectMode = mode;
        invalidate();
    }
}
