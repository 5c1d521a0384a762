/*
 * Shows a two-frame photo collage. The view splits itself into two frames whose shape depends on
 * layoutMode, fills each frame with a ScalableSticker the user can move, scale and rotate, and
 * outlines any frame that is empty. updatePaths turns the current size and margin into frame paths
 * and matching Regions. onDraw clips to each path, and onTouchEvent uses the Regions to decide
 * which frame a finger went down in. setImagePath only records the picked file and requests a
 * layout, so decoding and sticker creation happen in onLayout, after the frames exist.
 * clickedFrameIndex is the shared selection that touch handling, setImagePath and setZoom all act
 * on.
 */
package com.renlazo.kidsdrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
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

public class CollageView extends View {

    //frames top-left bottom right
    private String[] imagePaths;
    private ImagePickListener imagePickListener;
    /**
     * Selects the frame geometry in updatePaths. 0 and 1 are diagonal triangle splits, 2 and 3 are
     * vertical and horizontal splits with zigzag seams, and 4 is two overlapping circles. Any
     * other value leaves the previous paths in place.
     */
    private int layoutMode = 0;
    /**
     * Holds one sticker per frame: index 0 for the first path and 1 for the second. A null slot
     * makes onDraw outline that frame instead.
     */
    private ScalableSticker[] images;

    /**
     * Fills the full-size circle paths of mode 4, which show as a ring around each image.
     */
    private Paint clipPaint;
    private Paint boundaryPaint;
    private Path firstPath, secondPath;
    /**
     * These are assigned only in mode 4, and onDraw paints them with clipPaint only when they are
     * non-null.
     */
    private Path firstClipPath, secondClipPath;
    /**
     * Created once and refilled by updatePaths. Used for hit testing on ACTION_DOWN and for each
     * new sticker's starting position and size.
     */
    private Region firstRegion, secondRegion;
    private String pendingImagePath;
    private boolean pendingMultiple;
    private boolean needsReload;

    /**
     * The frame the user is acting on: 0, 1, or -1 for none. It starts at 0, so a setImagePath
     * call before any touch targets the first frame.
     */
    private int clickedFrameIndex;

    /**
     * Touch position at ACTION_DOWN, kept for the whole gesture as the rotation reference. downX
     * and downY move with each ACTION_MOVE instead.
     */
    private float startX;
    private float startY;

    /**
     * Distance of the frames from the view edges, also used to space the two frames apart. It
     * stays 0 until setGap is called, so until then the frames reach the edges.
     */
    private float margin;
    private float minGap;
    /**
     * Half the side of the square hit area around each sticker handle, in raw pixels, not scaled
     * by density.
     */
    private float handleRadius;

    /**
     * Handle flags set on ACTION_DOWN and all cleared on ACTION_UP.
     */
    private boolean deleteZone = false;
    private boolean scaling = false;
    private boolean rotating = false;

    /**
     * Delete handle position captured at ACTION_DOWN. The scaling gesture keeps this corner fixed.
     */
    private float anchorX;
    private float anchorY;
    private float startRotation;

    /**
     * Every event is fed to it, but its listener is a plain SimpleOnGestureListener, whose
     * callbacks do nothing.
     */
    private GestureDetector gestureDetector;

    /**
     * Latest touch position, stored before any action is handled.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Previous touch position. ACTION_MOVE turns it into a per-event delta and then overwrites it.
     */
    private float downX;
    private float downY;
    private DisplayMetrics displayMetrics;

    /**
     * Allocates the two-slot arrays and the reusable Regions. The paths stay null until
     * updatePaths runs, and onDraw checks for that.
     */
    public CollageView(Context context) {
        super(context);
        imagePaths = new String[2];
        images = new ScalableSticker[2];
        firstRegion = new Region();
        secondRegion = new Region();

        boundaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boundaryPaint.setStyle(Paint.Style.STROKE);
        boundaryPaint.setColor(Color.WHITE);
        clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clipPaint.setColor(Color.WHITE);

        displayMetrics = getResources().getDisplayMetrics();
        // Same floor as ShapeFrameView: 5% of the screen width, passed through dpToPx.
        minGap = ImageUtils.dpToPx((float) (displayMetrics.widthPixels * 0.05), getContext());
        handleRadius = 30f;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    /**
     * Rebuilds both frame paths from the current width, height and margin. Each Region is refilled
     * by clipping its path to the path's own bounding box, truncated to ints. The paths depend on
     * getWidth and getHeight, so a call before the first layout builds degenerate frames, and
     * onLayout calls this method again. Existing stickers are not moved or resized.
     */
    public void updatePaths() {
        if (layoutMode == 0) {

            firstPath = new Path();

            // Mode 0 splits along the top-right to bottom-left diagonal. Example: a 1000 x 1000
            // view with margin 20 gives a first triangle (20,20), (970,20), (20,970) whose long
            // side lies on x + y = 990. The second triangle is (980,30), (980,980), (30,980) on x
            // + y = 1010. The extra margin / 2 therefore opens a diagonal gap between the frames.
            firstPath.moveTo(margin, margin);

            firstPath.lineTo(getWidth() - (margin + margin / 2), margin);

            firstPath.lineTo(margin , getHeight() - (margin + margin/2));

            firstPath.close();


            RectF bounds = new RectF();
            firstPath.computeBounds(bounds, true);

            // Clipping to the triangle's bounding box makes the Region cover the triangle's
            // interior, which is what contains tests against.
            firstRegion.setPath(firstPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            secondPath = new Path();
            // Bottom-right triangle. Each corner is offset by margin / 2 from the first triangle's
            // matching corner, so the two long sides stay parallel but apart.
            secondPath.moveTo(getWidth() - margin, margin + margin/2);
            secondPath.lineTo(getWidth()- margin, getHeight() - margin);
            secondPath.lineTo(margin + margin/2, getHeight() - margin);
            secondPath.close();

            secondPath.computeBounds(bounds, true);
            secondRegion.setPath(secondPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));


        } else if (layoutMode == 1) {
            firstPath = new Path();

            // Mode 1 mirrors mode 0 across the other diagonal. The first frame is the bottom-left
            // triangle and the second the top-right one, with the same margin / 2 offsets keeping
            // their long sides apart.
            firstPath.moveTo(margin, margin + margin/2);
            firstPath.lineTo(margin, getHeight() - margin);
            firstPath.lineTo(getWidth() - (margin + margin/2), getHeight() - margin);
            firstPath.close();


            RectF bounds = new RectF();
            firstPath.computeBounds(bounds, true);

            firstRegion.setPath(firstPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            secondPath = new Path();
            secondPath.moveTo(margin + margin/2, margin);
            secondPath.lineTo(getWidth() - margin, margin);
            secondPath.lineTo(getWidth() - margin, getHeight() - (margin + margin/2));
            secondPath.close();

            secondPath.computeBounds(bounds, true);
            secondRegion.setPath(secondPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        } else if (layoutMode == 2) {
            // w is the width of each column, leaving one margin at both sides and one between the
            // columns. h is a fifth of the inner height, so five steps run from margin to
            // getHeight() - margin. Example: 1000 x 1000 with margin 20 gives w = 470 and h = 192,
            // so the first frame's right edge alternates between x = 490 and x = 394.
            float w = (getWidth() - 3 * margin) / 2f;
            float h = (getHeight() - 2 * margin) * 0.2f; // step height

            firstPath = new Path();
            firstPath.moveTo(margin, margin);
            firstPath.lineTo(margin + w, margin);
            firstPath.lineTo(margin + w - h / 2, margin + h);
            firstPath.lineTo(margin + w, margin + 2 * h);
            firstPath.lineTo(margin + w - h / 2, margin + 3 * h);
            firstPath.lineTo(margin + w, margin + 4 * h);
            firstPath.lineTo(margin + w - h / 2, margin + 5 * h);
            // margin + 5 * h already equals getHeight() - margin, so this line runs along the
            // bottom edge back to the left side.
            firstPath.lineTo(margin, getHeight() - margin);
            firstPath.close();
            RectF bounds = new RectF();
            firstPath.computeBounds(bounds, true);
            firstRegion.setPath(firstPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            secondPath = new Path();
            // The second frame's left edge repeats the same zigzag shifted right by margin, for
            // example 510 and 414, so the seam gap is one margin wide at every height.
            secondPath.moveTo(margin * 2 + w, margin);
            secondPath.lineTo(margin * 2 + w - h / 2, margin + h);
            secondPath.lineTo(margin * 2 + w, margin + 2 * h);
            secondPath.lineTo(margin * 2 + w - h / 2, margin + 3 * h);
            secondPath.lineTo(margin * 2 + w, margin + 4 * h);
            secondPath.lineTo(margin * 2 + w - h / 2, margin + 5 * h);
            secondPath.lineTo(getWidth() - margin, getHeight() - margin);
            secondPath.lineTo(getWidth() - margin, margin);
            secondPath.close();
            secondPath.computeBounds(bounds, true);
            secondRegion.setPath(secondPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        } else if (layoutMode == 3) { // Horizontal split with zigzag boundary
            // Works like mode 2 turned sideways. h is each half's height, w is a fifth of the
            // inner width, and the teeth rise by w / 2. Example: 1000 x 1000 with margin 20 gives
            // h = 470 and w = 192, so the top frame's bottom edge alternates between y = 490 and y
            // = 394.
            float h = (getHeight() - 3 * margin) / 2f; // top & bottom height
            float w = (getWidth() - 2 * margin) * 0.2f; // step width

            firstPath = new Path();
            firstPath.moveTo(margin, margin);
            firstPath.lineTo(margin, margin + h);
            firstPath.lineTo(margin + w, margin + h - w / 2);
            firstPath.lineTo(margin + 2 * w, margin + h);
            firstPath.lineTo(margin + 3 * w, margin + h - w / 2);
            firstPath.lineTo(margin + 4 * w, margin + h);
            firstPath.lineTo(margin + 5 * w, margin + h - w / 2);
            // margin + 5 * w equals getWidth() - margin, so this edge climbs the right side to
            // close the top frame.
            firstPath.lineTo(getWidth() - margin, margin);
            firstPath.close();
            RectF bounds = new RectF();
            firstPath.computeBounds(bounds, true);
            firstRegion.setPath(firstPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

            secondPath = new Path();
            // The bottom frame's top edge is the same zigzag shifted down by one margin.
            secondPath.moveTo(margin, margin * 2 + h);
            secondPath.lineTo(margin + w, margin * 2 + h - w / 2);
            secondPath.lineTo(margin + 2 * w, margin * 2 + h);
            secondPath.lineTo(margin + 3 * w, margin * 2 + h - w / 2);
            secondPath.lineTo(margin + 4 * w, margin * 2 + h);
            secondPath.lineTo(margin + 5 * w, margin * 2 + h - w / 2);
            secondPath.lineTo(getWidth() - margin, getHeight() - margin);
            secondPath.lineTo(margin, getHeight() - margin);
            secondPath.close();
            secondPath.computeBounds(bounds, true);
            secondRegion.setPath(secondPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        } else if (layoutMode == 4) {
            // The two circles overlap, with centres offset by centerOffset down-right and up-left
            // of the view centre. Example: width 1000 and margin 20 give centerOffset 145 and
            // radius 480. The clip path has the full radius and the frame path is minGap smaller, so
            // clipPaint shows as a ring minGap wide around each image.
            float centerOffset = getWidth() * 0.15f - margin / 4;
            float radius = ((getWidth() - 2 * margin) / 2);
            // Both centres are taken from getWidth() >> 1 and getHeight() >> 1, so the pair sits
            // on the view centre, while the radius depends only on the width.
            firstClipPath = PathUtils.createCirclePath((int) radius, new Point((int) ((getWidth() >> 1) + centerOffset), (int) ((getHeight() >> 1) + centerOffset)));
            firstPath = PathUtils.createCirclePath((int) (radius - minGap), new Point((int) ((getWidth() >> 1) + centerOffset), (int) ((getHeight() >> 1) + centerOffset)));
            RectF bounds = new RectF();
            firstPath.computeBounds(bounds, true);
            // The Region comes from the smaller frame circle. A touch on the ring therefore
            // selects no frame unless it also falls inside the other circle.
            firstRegion.setPath(firstPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
            secondClipPath = PathUtils.createCirclePath((int) radius, new Point((int) ((getWidth() >> 1) - centerOffset), (int) ((getHeight() >> 1) - centerOffset)));
            secondPath = PathUtils.createCirclePath((int) (radius - minGap), new Point((int) ((getWidth() >> 1) - centerOffset), (int) ((getHeight() >> 1) - centerOffset)));
            secondPath.computeBounds(bounds, true);
            secondRegion.setPath(secondPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

        }
        invalidate();

    }

    /**
     * Records the picked file and defers loading to onLayout through requestLayout, because the
     * frame Regions must exist before a sticker can be sized to them. When multiple is true,
     * onLayout ignores imagePath and loads from imagePaths instead.
     */
    public void setImagePath(String imagePath, boolean multiple) {
        pendingMultiple = multiple;
        pendingImagePath = imagePath;
        needsReload = true;
        // With no frame selected (-1), the path is not stored in imagePaths. It is still pending
        // for onLayout, which then creates no sticker for it.
        if (clickedFrameIndex >=0) {
            imagePaths[clickedFrameIndex] = imagePath;
        }
        requestLayout();


    }

    /**
     * Draws each frame in turn: first the clipPaint disc if there is one, then the sticker clipped
     * to the frame path, or the frame outline in boundaryPaint when the slot is empty. Draws
     * nothing until updatePaths has built both paths.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (firstPath == null || secondPath == null) {
            return;
        }
        // Mode 4 draws the second circle first, so where the circles overlap the first one is
        // painted on top. This matches onTouchEvent, which tests firstRegion first.
        if (layoutMode == 4){
            canvas.save();
            if(secondClipPath != null) {
                canvas.clipPath(secondClipPath);
                canvas.drawPath(secondClipPath, clipPaint);
                // clipPath can only narrow the clip. Restoring and saving again drops the circle
                // clip before the frame path clip is applied.
                canvas.restore();
                canvas.save();
            }

            canvas.clipPath(secondPath);
            if(images[1] != null) {
                images[1].draw(canvas, getContext());
            } else
                canvas.drawPath(secondPath, boundaryPaint);

            // The clip is undone between frames so the first frame is not clipped to the second
            // frame's path.
            canvas.restore();
            canvas.save();
            if(firstClipPath != null) {
                canvas.clipPath(firstClipPath);
                canvas.drawPath(firstClipPath, clipPaint);
                canvas.restore();
                canvas.save();
            }
            canvas.clipPath(firstPath);
            if(images[0] == null)
                canvas.drawPath(firstPath, boundaryPaint);
            else
                images[0].draw(canvas, getContext());
        } else {

            canvas.save();
            if(firstClipPath != null) {
                canvas.clipPath(firstClipPath);
                canvas.drawPath(firstClipPath, clipPaint);
                canvas.restore();
                canvas.save();
            }

            canvas.clipPath(firstPath);
            if(images[0] != null)
                images[0].draw(canvas, getContext());
            else
                canvas.drawPath(firstPath, boundaryPaint);
            canvas.restore();
            canvas.save();
            if(secondClipPath != null) {
                canvas.clipPath(secondClipPath);
                canvas.drawPath(secondClipPath, clipPaint);
                canvas.restore();
                canvas.save();
            }
            canvas.clipPath(secondPath);
            if (images[1] == null)
                canvas.drawPath(secondPath, boundaryPaint);
            else
                images[1].draw(canvas, getContext());

        }



        // Pairs with the last save in whichever branch ran, leaving the save stack as it was on
        // entry.
        canvas.restore();


    }

    /**
     * Rebuilds the frames for the new size on every layout. Only when setImagePath has flagged a
     * reload does it decode the pending image or images and place a sticker at the top-left of the
     * target frame's Region bounds.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updatePaths();
        if (needsReload) {
            if (pendingMultiple) {
                // load multiple images from imagePaths array
                for (int i = 0; i < imagePaths.length && imagePaths[i] != null; i++) {
                    // The loop stops at the first null slot, so a null imagePaths[0] loads nothing
                    // even if imagePaths[1] is set. Half the screen width and height in pixels are
                    // passed as the size arguments.
                    Bitmap bmp = ImageUtils.decodeSampledBitmap(imagePaths[i], (int) (displayMetrics.widthPixels * 0.5f), (int) (displayMetrics.heightPixels * 0.5f));
                    // assign to corresponding region index i
                    if (i == 0) {
                        ScalableSticker scalableSticker = new ScalableSticker(this.getContext(), firstRegion.getBounds().left, firstRegion.getBounds().top, bmp, false);
                        // The larger ratio makes the bitmap cover the region's bounding box in
                        // both directions, and the clip hides the excess. Example: a 400 x 300
                        // bitmap in a 500 x 800 box scales by about 2.67 to roughly 1067 x 800.
                        // The initial width and height keep this starting size as the scaling
                        // minimum and the base for setZoom.
                        float scale = Math.max((float) (firstRegion.getBounds().right - firstRegion.getBounds().left) / bmp.getWidth(), (float)(firstRegion.getBounds().bottom - firstRegion.getBounds().top) / bmp.getHeight());
                        scalableSticker.setInitialWidth(bmp.getWidth() * scale);
                        scalableSticker.setInitialHeight(bmp.getHeight() * scale);
                        scalableSticker.setWidth(bmp.getWidth() * scale);
                        scalableSticker.setHeight(bmp.getHeight() * scale);
                        scalableSticker.updateCorners();
                        images[i] = scalableSticker;
                    } else if (i == 1) {
                        // Same sizing as the first frame, measured against secondRegion.
                        ScalableSticker scalableSticker = new ScalableSticker(this.getContext(), secondRegion.getBounds().left, secondRegion.getBounds().top, bmp, false);
                        float scale = Math.max((float) (secondRegion.getBounds().right - secondRegion.getBounds().left) / bmp.getWidth(), (float)(secondRegion.getBounds().bottom - secondRegion.getBounds().top) / bmp.getHeight());
                        scalableSticker.setInitialWidth(bmp.getWidth() * scale);
                        scalableSticker.setInitialHeight(bmp.getHeight() * scale);
                        scalableSticker.setWidth(bmp.getWidth() * scale);
                        scalableSticker.setHeight(bmp.getHeight() * scale);
                        scalableSticker.updateCorners();
                        images[i] = scalableSticker;
                    }
                }
            } else {
                // Single-image case: only the frame in clickedFrameIndex gets a new sticker,
                // replacing any previous one.
                Bitmap bmp = ImageUtils.decodeSampledBitmap(pendingImagePath, (int) (displayMetrics.widthPixels * 0.5f), (int) (displayMetrics.heightPixels * 0.5f));
                if (clickedFrameIndex == 0) {
                    ScalableSticker scalableSticker = new ScalableSticker(this.getContext(), firstRegion.getBounds().left, firstRegion.getBounds().top, bmp, false);
                    float scale = Math.max((float)(firstRegion.getBounds().right - firstRegion.getBounds().left) / bmp.getWidth(), (float)(firstRegion.getBounds().bottom - firstRegion.getBounds().top) / bmp.getHeight());
                    scalableSticker.setInitialWidth(bmp.getWidth() * scale);
                    scalableSticker.setInitialHeight(bmp.getHeight() * scale);
                    scalableSticker.setWidth(bmp.getWidth() * scale);
                    scalableSticker.setHeight(bmp.getHeight() * scale);
                    scalableSticker.updateCorners();
                    images[clickedFrameIndex] = scalableSticker;
                } else if (clickedFrameIndex == 1) {
                    ScalableSticker scalableSticker = new ScalableSticker(this.getContext(), secondRegion.getBounds().left, secondRegion.getBounds().top, bmp, false);
                    float scale = Math.max((float)(secondRegion.getBounds().right - secondRegion.getBounds().left) / bmp.getWidth(), (float)(secondRegion.getBounds().bottom - secondRegion.getBounds().top) / bmp.getHeight());
                    scalableSticker.setInitialWidth(bmp.getWidth() * scale);
                    scalableSticker.setInitialHeight(bmp.getHeight() * scale);
                    scalableSticker.setWidth(bmp.getWidth() * scale);
                    scalableSticker.setHeight(bmp.getHeight() * scale);
                    scalableSticker.updateCorners();
                    images[clickedFrameIndex] = scalableSticker;
                }
            }
            // Cleared so that later layouts only rebuild the frames and leave the stickers as they
            // are.
            needsReload = false;
        }

    }

    /**
     * Returns true on every path, so the view keeps receiving the rest of the gesture. ACTION_DOWN
     * picks the frame and the handle, ACTION_MOVE applies the matching transform to that frame's
     * sticker, and ACTION_UP ends the gesture and may remove the sticker.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);

        lastTouchX = event.getX();
        lastTouchY = event.getY();

        if (clickedFrameIndex >= 0 && images[clickedFrameIndex] != null) {
            // The selected sticker receives every event before this method's own handling runs.
            images[clickedFrameIndex].handleTouch(event);
        }


        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            startX = downX;
            startY = downY;

            // firstRegion is tested first. A point inside both regions, which can only happen
            // where the mode 4 circles overlap, selects the first frame.
            if (firstRegion.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 0;
            } else if (secondRegion.contains((int) event.getX(), (int) event.getY())) {
                clickedFrameIndex = 1;
            } else {
                clickedFrameIndex = -1; // default
            }
            // Nothing more is done for an empty frame or a touch outside both frames. The handle
            // flags stay false, as the last ACTION_UP or the field defaults left them.
            if (clickedFrameIndex < 0 || images[clickedFrameIndex] == null) {
                return true;
            }
            // All three handle checks use a square of side 2 * handleRadius and are independent.
            // If several match, ACTION_MOVE gives scaling precedence over rotating, then the delete handle.
            if (images[clickedFrameIndex].contains(downX, downY)) {
                images[clickedFrameIndex].setSelected(true);
                anchorX = images[clickedFrameIndex].getDeleteHandleX();
                anchorY = images[clickedFrameIndex].getDeleteHandleY();
                startRotation = images[clickedFrameIndex].getRotation();
                // Check if delete handle was clicked
                if ((downX <= images[clickedFrameIndex].getDeleteHandleX() + handleRadius) && (downX >= images[clickedFrameIndex].getDeleteHandleX() - handleRadius) &&
                        (downY <= images[clickedFrameIndex].getDeleteHandleY() + handleRadius) && (downY >= images[clickedFrameIndex].getDeleteHandleY() - handleRadius))
                    deleteZone = true;
                else deleteZone = false;
                // Check if rotate handle was clicked
                if ((downX <= images[clickedFrameIndex].getRotateHandleX() + handleRadius) && (downX >= images[clickedFrameIndex].getRotateHandleX() - handleRadius) &&
                        (downY <= images[clickedFrameIndex].getRotateHandleY() + handleRadius) && (downY >= images[clickedFrameIndex].getRotateHandleY() - handleRadius))
                    rotating = true;
                else rotating = false;
                // Check if scale handle was clicked
                if ((downX <= images[clickedFrameIndex].getScaleHandleX() + handleRadius) && (downX >= images[clickedFrameIndex].getScaleHandleX() - handleRadius) &&
                        (downY <= images[clickedFrameIndex].getScaleHandleY() + handleRadius) && (downY >= images[clickedFrameIndex].getScaleHandleY() - handleRadius))
                    scaling = true;
                else scaling = false;

            } else
                images[clickedFrameIndex].setSelected(false);

        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // downX and downY still hold the previous position here, so dx and dy are the movement
            // since the last event. Example: a finger moving from x 100 to 110 gives dx 10, and
            // downX becomes 110 below.
            float dx = lastTouchX - downX, dy = lastTouchY - downY;

            // Empty frames, no selection and locked stickers only redraw. The previous position is
            // then not advanced.
            if (clickedFrameIndex < 0 || images[clickedFrameIndex] == null || images[clickedFrameIndex].locked) {
                invalidate();
                return true;
            }

            // A sticker that is not transformable ignores the gesture, but the previous position
            // is still advanced below.
            if (images[clickedFrameIndex].isTransformable()) {
                // Scaling mode
                if (scaling) {
                    float mx = (anchorX + lastTouchX) / 2; // mid between anchor and current touch
                    float my = (anchorY + lastTouchY) / 2;

                    // Scaling uses the delete handle captured at ACTION_DOWN as the fixed anchor and
                    // the touch as the dragged point, and halfDiag is half the distance between
                    // them. The constant -0.017453293 is -π/180, so it turns degrees into radians
                    // with the sign flipped.
                    float halfDiag = (float) Math.sqrt(Math.pow((lastTouchX - anchorX), 2) + Math.pow((lastTouchY - anchorY), 2)) / 2;
                    //left, top
                    float cx = mx - (float) (Math.sin(startRotation * -0.017453293) * halfDiag);
                    float cy = my - (float) (Math.cos(startRotation * -0.017453293) * halfDiag);
                    double angle = 180 - Math.toDegrees(ImageUtils.angleBetween(cx, cy, lastTouchX, lastTouchY, mx, my));

                    //right, bottom
                    double cornerAngle = (startRotation + 180.0f + angle) * -0.017453293;
                    cx = mx - (float) (Math.sin(cornerAngle) * halfDiag);
                    cy = my - (float) (Math.cos(cornerAngle) * halfDiag);
                    // The corner lies halfDiag from the midpoint, on the circle whose diameter
                    // runs from the anchor to the touch, so it forms a right angle with them.
                    // height and width are the two sides of that right-angled corner.
                    float height = (float) Math.sqrt(Math.pow((anchorX - cx), 2) + Math.pow((anchorY - cy), 2));
                    float width = (float) Math.sqrt(Math.pow((lastTouchX - cx), 2) + Math.pow((lastTouchY - cy), 2));

                    // This is another point halfDiag from the midpoint, and it becomes the
                    // sticker's new position.
                    float x = mx - (float) (Math.sin(-angle * -0.017453293) * halfDiag);
                    float y = my - (float) (Math.cos(-angle * -0.017453293) * halfDiag);

                    // Each side only grows past the initial size set in onLayout, so dragging
                    // never shrinks the sticker below its frame-covering size. The position
                    // changes only when at least one side is accepted.
                    if (width > images[clickedFrameIndex].getInitialWidth()) {
                        images[clickedFrameIndex].setWidth(width);
                        images[clickedFrameIndex].setX(x);
                        images[clickedFrameIndex].setY(y);
                    }
                    if (height > images[clickedFrameIndex].getInitialHeight()) {
                        images[clickedFrameIndex].setHeight(height);
                        images[clickedFrameIndex].setX(x);
                        images[clickedFrameIndex].setY(y);
                    }
                } else if (rotating) {
                    // The centre is the position plus half the size, truncated to ints.
                    int cx = (int) (images[clickedFrameIndex].getX() + (images[clickedFrameIndex].getWidth() / 2));
                    int cy = (int) (images[clickedFrameIndex].getY() + (images[clickedFrameIndex].getHeight() / 2));

                    // startX and startY stay at the ACTION_DOWN point, so the angle covers the
                    // whole drag and is added to the rotation captured at ACTION_DOWN, not
                    // accumulated per event. Both terms are truncated to whole degrees before they
                    // are added.
                    double angle = ImageUtils.angleBetween(startX, startY, lastTouchX, lastTouchY, cx, cy);
                    images[clickedFrameIndex].setRotation((int) startRotation + (int) Math.toDegrees(angle));
                } else if (deleteZone) {
                    // This branch never moves the sticker. It only keeps deleteZone true while
                    // the touch stays within handleRadius of the delete handle, and that flag
                    // decides the removal on ACTION_UP.
                    deleteZone = (lastTouchX <= images[clickedFrameIndex].getDeleteHandleX() + handleRadius) && (lastTouchX >= images[clickedFrameIndex].getDeleteHandleX() - handleRadius) &&
                            (lastTouchY <= images[clickedFrameIndex].getDeleteHandleY() + handleRadius) && (lastTouchY >= images[clickedFrameIndex].getDeleteHandleY() - handleRadius);
                } else {
                    // A plain drag on the sticker, away from the handles, moves it by the
                    // per-event delta.
                    images[clickedFrameIndex].setX(images[clickedFrameIndex].getX() + dx);
                    images[clickedFrameIndex].setY(images[clickedFrameIndex].getY() + dy);
                }
            }
            downX = lastTouchX;
            downY = lastTouchY;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (clickedFrameIndex < 0 || images[clickedFrameIndex] == null) return true;
            if (deleteZone) {
                // Reached only when the finger went down on the delete handle and never left its
                // square during the drag. A tap on that handle therefore empties the frame back to
                // its outline.
                images[clickedFrameIndex] = null; // remove image from frame
            }
            // Resets the state so the next ACTION_DOWN starts without stale handle flags.
            // startRotation is captured again at that point.
            startRotation = 0;
            deleteZone = scaling = rotating = false;
        }

        // Queues a redraw after every event that reaches this point.
        postInvalidate();
        return true;
    }

    /**
     * Changes only the outline of empty frames, because boundaryPaint is drawn only when a slot
     * has no sticker.
     */
    public void setBoundaryColor(int color) {
        this.boundaryPaint.setColor(color);
        invalidate();
    }

    /**
     * Chooses the frame that setImagePath and setZoom act on. It must be -1, 0 or 1 because it
     * indexes two-slot arrays. The next ACTION_DOWN overwrites it.
     */
    public void setClickedFrameIndex(int clickedFrameIndex) {
        this.clickedFrameIndex = clickedFrameIndex;
    }

    /**
     * Halves the value before converting it from dp to pixels, keeps the larger of that result and
     * minGap as margin, and rebuilds the frames. Existing stickers are not moved.
     */
    public void setGap(float value) {
        value = ImageUtils.dpToPx(value / 2, this.getContext());
        this.margin = value >= minGap ? value : minGap;
        updatePaths();
    }

    public void setOnImagePickListener(ImagePickListener imagePickListener) {
        this.imagePickListener = imagePickListener;
    }

    /**
     * Resizes the selected sticker by value / 200 relative to its initial size. Example: value 100
     * gives 1.5 times, so a 1067 x 800 start becomes 1600.5 x 1200, and value 0 restores the
     * initial size. There is no lower floor here, and the position does not change.
     */
    public void setZoom(float value) {
        if (clickedFrameIndex >= 0 && images[clickedFrameIndex] != null) {
            images[clickedFrameIndex].setWidth(images[clickedFrameIndex].getInitialWidth() + (images[clickedFrameIndex].getInitialWidth() * (value / 200)));
            images[clickedFrameIndex].setHeight(images[clickedFrameIndex].getInitialHeight() + (images[clickedFrameIndex].getInitialHeight() * (value / 200)));
            images[clickedFrameIndex].updateCorners();
        }
        invalidate();

    }
}
