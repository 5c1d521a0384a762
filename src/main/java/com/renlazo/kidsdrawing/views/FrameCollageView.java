/*
 * Splits the view into five frame shapes and lets the user place, move, scale, rotate and delete
 * one picture in each. layoutFrames builds a Path for drawing and clipping and a matching Region
 * for hit tests for each shape, with the geometry chosen by layoutType and spaced by gap. setImage
 * records a picture and requests layout. onLayout then rebuilds the frames and, while imagePending
 * is set, turns the pictures into ScalableSticker objects sized to cover their frames. onDraw
 * clips each path and draws its sticker, or fills the empty shape with borderPaint. onTouchEvent
 * picks a frame on touch-down, and selectedIndex is the slot that setImage, setZoom and the drag
 * handling all act on.
 */
package com.renlazo.kidsdrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import com.renlazo.kidsdrawing.ScalableSticker;
import com.renlazo.kidsdrawing.drawables.ImageUtils;
import com.renlazo.kidsdrawing.listeners.ImagePickListener;

public class FrameCollageView extends View {
    private ImagePickListener imagePickListener;
    private Path leftPath;
    private Path topPath;
    private Path rightPath;
    private Path bottomPath;
    private Path centerPath;
    private Paint borderPaint;
    private Region leftRegion;
    private Region topRegion;
    private Region rightRegion;
    private Region bottomRegion;
    private Region centerRegion;
    /**
     * Spacing in pixels between frames and from the view edges. Only setGap assigns it, and it
     * clamps the value to minGap; until then it is 0.0, so the first shapes built touch each other
     * and the edges.
     */
    private float gap;
    private float minGap;
    /**
     * Chooses the geometry in layoutFrames: 0 edge trapezoids around a rectangle, 1 cut quadrants
     * around a diamond, 2 slanted cells around a hexagon, 3 edge triangles around a tilted square.
     * Any other value builds nothing, so the paths keep their previous values, or stay null and
     * onDraw draws nothing.
     */
    private int layoutType;
    /**
     * Source path per slot, written by setImage at selectedIndex. In path-list mode onLayout reads
     * it from index 0 and stops at the first null entry.
     */
    private String[] imagePaths;
    private ScalableSticker[] stickers;
    /**
     * imagePath holds the latest single picture, usePathList picks between loading every slot and
     * loading only the selected one, and imagePending tells the next onLayout to build stickers
     * before it clears the flag.
     */
    private String imagePath;
    private boolean usePathList;
    private boolean imagePending;
    private DisplayMetrics displayMetrics;
    /**
     * -1 means no frame; 0 to 4 index the slots. It starts at 0, changes on each touch-down and
     * through setClickedFrameIndex, and is read by setImage, setZoom and every touch phase.
     */
    private int selectedIndex;
    /**
     * Half the side, in raw pixels with no density conversion, of the square hit box around each
     * sticker handle, so every box is 60 by 60 pixels.
     */
    private float touchTolerance;
    /**
     * touchX/touchY hold the current event position. downX/downY hold the last processed position
     * and advance on every move, so pan deltas are per event. startX/startY keep the touch-down
     * point for the whole gesture and are used by rotation.
     */
    private float touchX;
    private float touchY;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    /**
     * Position of the delete handle captured at touch-down; scaling treats it as the fixed corner
     * the sticker is stretched from.
     */
    private float anchorX;
    private float anchorY;
    /**
     * Sticker rotation captured at touch-down and used as the base for rotating and scaling; it is
     * reset to 0 on release.
     */
    private float rotation;
    /**
     * Which handle the current gesture started on. They are set on touch-down and cleared on
     * release, and more than one can be true at once.
     */
    private boolean deleteZone;
    private boolean scaling;
    private boolean rotating;
    /**
     * Its listener is a plain SimpleOnGestureListener that overrides nothing, so feeding events to
     * it has no effect on this view.
     */
    private GestureDetector gestureDetector;

    public FrameCollageView(Context context) {
        super(context);
        // Five slots: 0 left, 1 top, 2 right, 3 bottom, 4 center. onDraw, onLayout and the
        // touch-down region tests all use this same order.
        this.imagePaths = new String[5];
        this.stickers = new ScalableSticker[5];
        // The regions start empty, so contains() is false for every point and a touch-down before
        // layoutFrames selects -1.
        this.leftRegion = new Region();
        this.topRegion = new Region();
        this.rightRegion = new Region();
        this.bottomRegion = new Region();
        this.centerRegion = new Region();
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint.setColor(Color.WHITE);
        this.displayMetrics = this.getResources().getDisplayMetrics();
        // Same floor as ShapeFrameView: 5% of the screen width, passed through dpToPx.
        this.minGap = ImageUtils.dpToPx((float)this.displayMetrics.widthPixels * 0.05F, context);
        // Raw pixels, the same on every screen density.
        this.touchTolerance = 30.0F;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    // Builds the five frame paths (left, top, right, bottom, center) and their hit regions for the current layout type.
    public void layoutFrames() {
        // Layout 0 puts a trapezoid along each edge, wide side outward, with a rectangle inside.
        // With a width of 1000 and a gap of 50: span = 1000 - 200 = 800 and inset = 160. The left
        // trapezoid runs from x 50 to 210, the center rectangle from 260 to 740, and each pair of
        // neighbours is 50 apart.
        if(layoutType == 0) {
            float span = (float)this.getWidth() - this.gap * 4.0F;
            float inset = span * 0.2F;
            this.leftPath = new Path();
            // The half-gap extra at each end keeps the corners of neighbouring edge trapezoids gap
            // apart instead of meeting at the view corner.
            this.leftPath.moveTo(this.gap, this.gap + this.gap / 2.0F);
            this.leftPath.lineTo(this.gap, (float)this.getHeight() - (this.gap + this.gap / 2.0F));
            this.leftPath.lineTo(this.gap + inset, (float)this.getHeight() - (this.gap + this.gap / 2.0F + inset));
            this.leftPath.lineTo(this.gap + inset, this.gap + this.gap / 2.0F + inset);
            this.leftPath.close();
            // Region.setPath needs a clip region. It uses the path's bounds cast to int, which
            // truncates and can drop a fraction of a pixel at the right and bottom. This one RectF
            // is reused for every shape in the branch.
            RectF bounds = new RectF();
            this.leftPath.computeBounds(bounds, true);
            this.leftRegion.setPath(this.leftPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
            this.topPath = new Path();
            this.topPath.moveTo(this.gap + this.gap / 2.0F, this.gap);
            this.topPath.lineTo((float)this.getWidth() - (this.gap + this.gap / 2.0F), this.gap);
            this.topPath.lineTo((float)this.getWidth() - (this.gap + this.gap / 2.0F + inset), this.gap + inset);
            this.topPath.lineTo(this.gap + this.gap / 2.0F + inset, this.gap + inset);
            this.topPath.close();
            this.topPath.computeBounds(bounds, true);
            this.topRegion.setPath(this.topPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
            this.rightPath = new Path();
            this.rightPath.moveTo((float)this.getWidth() - this.gap, this.gap + this.gap / 2.0F);
            this.rightPath.lineTo((float)this.getWidth() - this.gap, (float)this.getHeight() - (this.gap + this.gap / 2.0F));
            this.rightPath.lineTo((float)this.getWidth() - (this.gap + inset), (float)this.getHeight() - (this.gap + this.gap / 2.0F + inset));
            this.rightPath.lineTo((float)this.getWidth() - (this.gap + inset), this.gap + this.gap / 2.0F + inset);
            this.rightPath.close();
            this.rightPath.computeBounds(bounds, true);
            this.rightRegion.setPath(this.rightPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
            this.bottomPath = new Path();
            this.bottomPath.moveTo(this.gap + this.gap / 2.0F, (float)this.getHeight() - this.gap);
            this.bottomPath.lineTo((float)this.getWidth() - (this.gap + this.gap / 2.0F), (float)this.getHeight() - this.gap);
            this.bottomPath.lineTo((float)this.getWidth() - (this.gap + this.gap / 2.0F + inset), (float)this.getHeight() - (this.gap + inset));
            this.bottomPath.lineTo(this.gap + this.gap / 2.0F + inset, (float)this.getHeight() - (this.gap + inset));
            this.bottomPath.close();
            this.bottomPath.computeBounds(bounds, true);
            this.bottomRegion.setPath(this.bottomPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
            this.centerPath = new Path();
            this.centerPath.moveTo(this.gap * 2.0F + inset, this.gap * 2.0F + inset);
            this.centerPath.lineTo((float)this.getWidth() - (this.gap * 2.0F + inset), this.gap * 2.0F + inset);
            this.centerPath.lineTo((float)this.getWidth() - (this.gap * 2.0F + inset), (float)this.getHeight() - (this.gap * 2.0F + inset));
            this.centerPath.lineTo(this.gap * 2.0F + inset, (float)this.getHeight() - (this.gap * 2.0F + inset));
            this.centerPath.close();
            this.centerPath.computeBounds(bounds, true);
            this.centerRegion.setPath(this.centerPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
        } else if(layoutType != 1) {
            if(layoutType == 2) {
                // Layout 2 uses two cells per row whose inner edges slope, with a hexagon between
                // the rows. With a width of 1000 and a gap of 50: cellWidth = 425, slant = 240 and
                // halfSlant = 120. The top-left cell is 240 deep at the outer edge and 120 at the
                // middle, so the top row's lower edge forms a V.
                float cellWidth = ((float)this.getWidth() - this.gap * 3.0F) / 2.0F;
                float span = (float)this.getWidth() - this.gap * 4.0F;
                float slant = span * 0.3F;
                this.leftPath = new Path();
                this.leftPath.moveTo(this.gap, this.gap);
                this.leftPath.lineTo(this.gap, this.gap + slant);
                float halfSlant = slant / 2.0F;
                this.leftPath.lineTo(this.gap + cellWidth, this.gap + slant - halfSlant);
                this.leftPath.lineTo(this.gap + cellWidth, this.gap);
                this.leftPath.close();
                RectF bounds = new RectF();
                this.leftPath.computeBounds(bounds, true);
                this.leftRegion.setPath(this.leftPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
                // Here slot 1 is the upper-right cell, slot 2 (rightPath) the lower-left cell and
                // slot 3 (bottomPath) the lower-right cell, mirroring the top row vertically.
                this.topPath = new Path();
                this.topPath.moveTo(this.gap * 2.0F + cellWidth, this.gap);
                this.topPath.lineTo((float)this.getWidth() - this.gap, this.gap);
                this.topPath.lineTo((float)this.getWidth() - this.gap, this.gap + slant);
                this.topPath.lineTo(this.gap * 2.0F + cellWidth, this.gap + halfSlant);
                this.topPath.close();
                this.topPath.computeBounds(bounds, true);
                this.topRegion.setPath(this.topPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
                this.rightPath = new Path();
                this.rightPath.moveTo(this.gap, (float)this.getHeight() - (this.gap + slant));
                this.rightPath.lineTo(this.gap, (float)this.getHeight() - this.gap);
                this.rightPath.lineTo(this.gap + cellWidth, (float)this.getHeight() - this.gap);
                this.rightPath.lineTo(this.gap + cellWidth, (float)this.getHeight() - (this.gap + halfSlant));
                this.rightPath.close();
                this.rightPath.computeBounds(bounds, true);
                this.rightRegion.setPath(this.rightPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
                this.bottomPath = new Path();
                this.bottomPath.moveTo(this.gap * 2.0F + cellWidth, (float)this.getHeight() - (this.gap + halfSlant));
                this.bottomPath.lineTo(this.gap * 2.0F + cellWidth, (float)this.getHeight() - this.gap);
                this.bottomPath.lineTo((float)this.getWidth() - this.gap, (float)this.getHeight() - this.gap);
                this.bottomPath.lineTo((float)this.getWidth() - this.gap, (float)this.getHeight() - (this.gap + slant));
                this.bottomPath.close();
                this.bottomPath.computeBounds(bounds, true);
                this.bottomRegion.setPath(this.bottomPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
                // The hexagon's vertices sit gap below the V of the top row and gap above the
                // inverted V of the bottom row. In the example the top cells' lower edge is at y
                // 170 and 290 and the hexagon starts at 220 and 340. getWidth() / 2 is integer
                // division.
                this.centerPath = new Path();
                this.centerPath.moveTo((float)(this.getWidth() / 2), this.gap * 2.0F + halfSlant);
                this.centerPath.lineTo((float)this.getWidth() - this.gap, this.gap * 2.0F + slant);
                this.centerPath.lineTo((float)this.getWidth() - this.gap, (float)this.getHeight() - (this.gap * 2.0F + slant));
                this.centerPath.lineTo((float)(this.getWidth() / 2), (float)this.getHeight() - (this.gap * 2.0F + halfSlant));
                this.centerPath.lineTo(this.gap, (float)this.getHeight() - (this.gap * 2.0F + slant));
                this.centerPath.lineTo(this.gap, this.gap * 2.0F + slant);
                this.centerPath.close();
                this.centerPath.computeBounds(bounds, true);
                this.centerRegion.setPath(this.centerPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
            } else if(layoutType == 3) {
                // Center frame is a tilted square; its corners are placed on a circle around the view center.
                float side = ((float)this.getWidth() - this.gap * 4.0F) * 0.4F;
                // Every corner is measured from the same point, the view center, halved with
                // integer division.
                float leftCenterX = (float)(this.getWidth() / 2);
                float topCenterX = (float)(this.getWidth() / 2);
                float rightCenterX = (float)(this.getWidth() / 2);
                float bottomCenterX = (float)(this.getWidth() / 2);
                float leftCenterY = (float)(this.getHeight() / 2);
                float topCenterY = (float)(this.getHeight() / 2);
                float rightCenterY = (float)(this.getHeight() / 2);
                float bottomCenterY = (float)(this.getHeight() / 2);
                float halfSide = side / 2.0F;
                // halfSide divided by itself is 1 for any nonzero side, so baseAngle is 45 degrees
                // and the corners lie on the square's diagonals.
                double ratio = halfSide / halfSide;
                double baseAngle = Math.atan(ratio) * 180.0D / Math.PI;
                float sideSquared = side * side;
                // This is half the diagonal of a square of that side. The cast to int happens
                // before the division. With a width of 1000 and a gap of 50, side = 320,
                // sqrt(204800) ≈ 452.5 becomes 452, and 452 / 2 = 226.
                int radius = (int)Math.sqrt(sideSquared + sideSquared) / 2;
                double tilt = 25;
                double topAngle = tilt + baseAngle;
                // Multiplying by -π/180 turns degrees into negated radians. Subtracting sin·r and
                // cos·r from the center then gives x = cx + sin(a)·r and y = cy − cos(a)·r, so the
                // angle a runs clockwise from straight up on screen. The corners land at 70, 160,
                // 250 and 340 degrees. With r = 226 this corner is about (cx + 212, cy − 77).
                double topRadians = topAngle * -0.017453293D;
                double topSin = Math.sin(topRadians);
                double cornerRadius = radius;
                double topCos = Math.cos(topRadians);
                float topCornerX = topCenterX - (float)(topSin * cornerRadius);
                float topCornerY = topCenterY - (float)(topCos * cornerRadius);
                double bottomRadians = (topAngle + 180.0D) * -0.017453293D;
                double bottomSin = Math.sin(bottomRadians);
                double bottomCos = Math.cos(bottomRadians);
                float bottomCornerX = bottomCenterX - (float)(bottomSin * cornerRadius);
                float bottomCornerY = bottomCenterY - (float)(bottomCos * cornerRadius);
                double sideBaseAngle = Math.atan(ratio) * 180.0D / Math.PI;
                double sideAngle = tilt + sideBaseAngle;
                double rightRadians = (90.0D + sideAngle) * -0.017453293D;
                double rightSin = Math.sin(rightRadians);
                double rightCos = Math.cos(rightRadians);
                float rightCornerX = rightCenterX - (float)(rightSin * cornerRadius);
                float rightCornerY = rightCenterY - (float)(rightCos * cornerRadius);
                double leftRadians = (sideAngle + 270.0D) * -0.017453293D;
                double leftSin = Math.sin(leftRadians);
                double leftCos = Math.cos(leftRadians);
                float leftCornerX = leftCenterX - (float)(leftSin * cornerRadius);
                float leftCornerY = leftCenterY - (float)(leftCos * cornerRadius);
                // Each outer frame is a triangle. Its apex is one corner of the center square
                // shifted by gap on both axes, and its base runs along one view edge, inset by 1.5
                // gap at each end.
                this.leftPath = new Path();
                this.leftPath.moveTo(leftCornerX - this.gap, leftCornerY - this.gap);
                this.leftPath.lineTo(this.gap, (float)this.getHeight() - (this.gap + this.gap / 2.0F));
                this.leftPath.lineTo(this.gap, this.gap + this.gap / 2.0F);
                this.leftPath.close();
                RectF bounds = new RectF();
                this.leftPath.computeBounds(bounds, true);
                this.leftRegion.setPath(this.leftPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
                this.topPath = new Path();
                this.topPath.moveTo(this.gap + topCornerX, topCornerY - this.gap);
                this.topPath.lineTo(this.gap + this.gap / 2.0F, this.gap);
                this.topPath.lineTo((float)this.getWidth() - (this.gap + this.gap / 2.0F), this.gap);
                this.topPath.close();
                this.topPath.computeBounds(bounds, true);
                this.topRegion.setPath(this.topPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
                this.rightPath = new Path();
                this.rightPath.moveTo(this.gap + rightCornerX, this.gap + rightCornerY);
                this.rightPath.lineTo((float)this.getWidth() - this.gap, this.gap + this.gap / 2.0F);
                this.rightPath.lineTo((float)this.getWidth() - this.gap, (float)this.getHeight() - (this.gap + this.gap / 2.0F));
                this.rightPath.close();
                this.rightPath.computeBounds(bounds, true);
                this.rightRegion.setPath(this.rightPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
                this.bottomPath = new Path();
                this.bottomPath.moveTo(bottomCornerX - this.gap, this.gap + bottomCornerY);
                this.bottomPath.lineTo(this.gap / 2.0F + this.gap, (float)this.getHeight() - this.gap);
                this.bottomPath.lineTo((float)this.getWidth() - (this.gap + this.gap / 2.0F), (float)this.getHeight() - this.gap);
                this.bottomPath.close();
                this.bottomPath.computeBounds(bounds, true);
                this.bottomRegion.setPath(this.bottomPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
                this.centerPath = new Path();
                this.centerPath.moveTo(leftCornerX, leftCornerY);
                this.centerPath.lineTo(topCornerX, topCornerY);
                this.centerPath.lineTo(rightCornerX, rightCornerY);
                this.centerPath.lineTo(bottomCornerX, bottomCornerY);
                this.centerPath.close();
                this.centerPath.computeBounds(bounds, true);
                this.centerRegion.setPath(this.centerPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
            }
        } else {
            // Layout 1 makes four quadrant cells, each with its inner corner cut off, around a
            // diamond. With a 1000 by 1000 view and a gap of 50: cellWidth = cellHeight = 425 and
            // inset = 160. The upper-left cell's cut runs from (210, 475) to (475, 210), and the
            // diamond's vertices are (500, 260), (740, 500), (500, 740) and (260, 500). Slots 2
            // and 3 are the lower-left and lower-right cells.
            float cellWidth = ((float)this.getWidth() - this.gap * 3.0F) / 2.0F;
            float cellHeight = ((float)this.getHeight() - this.gap * 3.0F) / 2.0F;
            float span = (float)this.getWidth() - this.gap * 4.0F;
            float inset = span * 0.2F;
            this.leftPath = new Path();
            this.leftPath.moveTo(this.gap, this.gap);
            this.leftPath.lineTo(this.gap, this.gap + cellHeight);
            this.leftPath.lineTo(this.gap + inset, this.gap + cellHeight);
            this.leftPath.lineTo(this.gap + cellWidth, this.gap + inset);
            this.leftPath.lineTo(this.gap + cellWidth, this.gap);
            this.leftPath.close();
            RectF bounds = new RectF();
            this.leftPath.computeBounds(bounds, true);
            this.leftRegion.setPath(this.leftPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
            this.topPath = new Path();
            this.topPath.moveTo(this.gap * 2.0F + cellWidth, this.gap);
            this.topPath.lineTo((float)this.getWidth() - this.gap, this.gap);
            this.topPath.lineTo((float)this.getWidth() - this.gap, this.gap + cellHeight);
            this.topPath.lineTo((float)this.getWidth() - (this.gap + inset), this.gap + cellHeight);
            this.topPath.lineTo(this.gap * 2.0F + cellWidth, this.gap + inset);
            this.topPath.close();
            this.topPath.computeBounds(bounds, true);
            this.topRegion.setPath(this.topPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
            this.rightPath = new Path();
            this.rightPath.moveTo(this.gap, this.gap * 2.0F + cellHeight);
            this.rightPath.lineTo(this.gap, (float)this.getHeight() - this.gap);
            this.rightPath.lineTo(this.gap + cellWidth, (float)this.getHeight() - this.gap);
            this.rightPath.lineTo(this.gap + cellWidth, (float)this.getHeight() - (this.gap + inset));
            this.rightPath.lineTo(this.gap + inset, this.gap * 2.0F + cellHeight);
            this.rightPath.close();
            this.rightPath.computeBounds(bounds, true);
            this.rightRegion.setPath(this.rightPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
            this.bottomPath = new Path();
            this.bottomPath.moveTo((float)this.getWidth() - (this.gap + inset), this.gap * 2.0F + cellHeight);
            this.bottomPath.lineTo((float)this.getWidth() - this.gap, this.gap * 2.0F + cellHeight);
            this.bottomPath.lineTo((float)this.getWidth() - this.gap, (float)this.getHeight() - this.gap);
            this.bottomPath.lineTo(this.gap * 2.0F + cellWidth, (float)this.getHeight() - this.gap);
            this.bottomPath.lineTo(this.gap * 2.0F + cellWidth, (float)this.getHeight() - (this.gap + inset));
            this.bottomPath.close();
            this.bottomPath.computeBounds(bounds, true);
            this.bottomRegion.setPath(this.bottomPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
            this.centerPath = new Path();
            this.centerPath.moveTo((float)(this.getWidth() / 2), this.gap * 2.0F + inset);
            this.centerPath.lineTo((float)this.getWidth() - (this.gap * 2.0F + inset), (float)(this.getHeight() / 2));
            this.centerPath.lineTo((float)(this.getWidth() / 2), (float)this.getHeight() - (this.gap * 2.0F + inset));
            this.centerPath.lineTo(this.gap * 2.0F + inset, (float)(this.getHeight() / 2));
            this.centerPath.close();
            this.centerPath.computeBounds(bounds, true);
            this.centerRegion.setPath(this.centerPath, new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
        }

        // Only redraws. Stickers are built only in onLayout, so the ones already placed keep their
        // positions and sizes when the frames change.
        this.invalidate();
    }

    /**
     * Stores the picture and asks for layout, because stickers are sized from region bounds that
     * only exist once onLayout has run layoutFrames. When fromPathList is true every filled slot
     * is reloaded, otherwise only the selected one. If selectedIndex is negative in single mode,
     * onLayout decodes the picture but assigns it to no slot.
     */
    public void setImage(String path, boolean fromPathList) {
        this.usePathList = fromPathList;
        this.imagePath = path;
        this.imagePending = true;
        if(this.selectedIndex >= 0) {
            this.imagePaths[this.selectedIndex] = path;
        }

        this.requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until layoutFrames has built all five paths.
        if(this.leftPath != null && this.topPath != null && this.rightPath != null && this.bottomPath != null && this.centerPath != null) {
            // Each slot is clipped inside its own save/restore, so a sticker larger than its frame
            // is cut to the frame's shape and that clip does not carry over to the next slot. An
            // empty slot fills its shape with borderPaint, which uses Paint's default fill style.
            canvas.save();
            canvas.clipPath(this.leftPath);
            if(this.stickers[0] != null) {
                this.stickers[0].draw(canvas, this.getContext());
            } else {
                canvas.drawPath(this.leftPath, this.borderPaint);
            }

            canvas.restore();
            canvas.save();
            canvas.clipPath(this.topPath);
            if(this.stickers[1] != null) {
                this.stickers[1].draw(canvas, this.getContext());
            } else {
                canvas.drawPath(this.topPath, this.borderPaint);
            }

            canvas.restore();
            canvas.save();
            canvas.clipPath(this.rightPath);
            if(this.stickers[2] != null) {
                this.stickers[2].draw(canvas, this.getContext());
            } else {
                canvas.drawPath(this.rightPath, this.borderPaint);
            }

            canvas.restore();
            canvas.save();
            canvas.clipPath(this.bottomPath);
            if(this.stickers[3] != null) {
                this.stickers[3].draw(canvas, this.getContext());
            } else {
                canvas.drawPath(this.bottomPath, this.borderPaint);
            }

            canvas.restore();
            canvas.save();
            canvas.clipPath(this.centerPath);
            if(this.stickers[4] != null) {
                this.stickers[4].draw(canvas, this.getContext());
            } else {
                canvas.drawPath(this.centerPath, this.borderPaint);
            }

            canvas.restore();
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The frames are rebuilt from the current size on every layout pass, before any sticker is
        // placed, so the region bounds read below match this size.
        this.layoutFrames();
        if(this.imagePending) {
            if(this.usePathList) {
                // The loop stops at the first null path, so with slots 0 and 2 filled and slot 1
                // empty, only slot 0 is loaded. Loaded slots get fresh stickers, which replaces
                // any moves or scaling done on them.
                for(int index = 0; index < this.imagePaths.length && this.imagePaths[index] != null; ++index) {
                    // The bitmap is requested against half the screen's pixel width and height.
                    Bitmap bitmap = ImageUtils.decodeSampledBitmap(this.imagePaths[index], (int)((float)this.displayMetrics.widthPixels * 0.5F), (int)((float)this.displayMetrics.heightPixels * 0.5F));
                    if(index == 0) {
                        // The sticker starts at the top-left of the frame's bounding box. The
                        // scale is the larger of the two box-to-bitmap ratios so the picture
                        // covers the box in both directions, and onDraw clips the excess. For a
                        // 425 by 240 box and a 500 by 500 bitmap, max(0.85, 0.48) = 0.85 gives 425
                        // by 425. The initial size is the floor for handle scaling and the base
                        // for setZoom.
                        ScalableSticker sticker = new ScalableSticker(this.getContext(), this.leftRegion.getBounds().left, this.leftRegion.getBounds().top, bitmap, false);
                        float scale = Math.max((float)(this.leftRegion.getBounds().right - this.leftRegion.getBounds().left) / bitmap.getWidth(), (float)(this.leftRegion.getBounds().bottom - this.leftRegion.getBounds().top) / bitmap.getHeight());
                        sticker.setInitialWidth(bitmap.getWidth() * scale);
                        sticker.setInitialHeight(bitmap.getHeight() * scale);
                        sticker.setWidth(bitmap.getWidth() * scale);
                        sticker.setHeight(bitmap.getHeight() * scale);
                        sticker.updateCorners();
                        this.stickers[index] = sticker;
                    } else if(index == 1) {
                        ScalableSticker sticker = new ScalableSticker(this.getContext(), this.topRegion.getBounds().left, this.topRegion.getBounds().top, bitmap, false);
                        float scale = Math.max((float)(this.topRegion.getBounds().right - this.topRegion.getBounds().left) / bitmap.getWidth(), (float)(this.topRegion.getBounds().bottom - this.topRegion.getBounds().top) / bitmap.getHeight());
                        sticker.setInitialWidth(bitmap.getWidth() * scale);
                        sticker.setInitialHeight(bitmap.getHeight() * scale);
                        sticker.setWidth(bitmap.getWidth() * scale);
                        sticker.setHeight(bitmap.getHeight() * scale);
                        sticker.updateCorners();
                        this.stickers[index] = sticker;
                    } else if(index == 2) {
                        ScalableSticker sticker = new ScalableSticker(this.getContext(), this.rightRegion.getBounds().left, this.rightRegion.getBounds().top, bitmap, false);
                        float scale = Math.max((float)(this.rightRegion.getBounds().right - this.rightRegion.getBounds().left) / bitmap.getWidth(), (float)(this.rightRegion.getBounds().bottom - this.rightRegion.getBounds().top) / bitmap.getHeight());
                        sticker.setInitialWidth(bitmap.getWidth() * scale);
                        sticker.setInitialHeight(bitmap.getHeight() * scale);
                        sticker.setWidth(bitmap.getWidth() * scale);
                        sticker.setHeight(bitmap.getHeight() * scale);
                        sticker.updateCorners();
                        this.stickers[index] = sticker;
                    } else if(index == 3) {
                        ScalableSticker sticker = new ScalableSticker(this.getContext(), this.bottomRegion.getBounds().left, this.bottomRegion.getBounds().top, bitmap, false);
                        float scale = Math.max((float)(this.bottomRegion.getBounds().right - this.bottomRegion.getBounds().left) / bitmap.getWidth(), (float)(this.bottomRegion.getBounds().bottom - this.bottomRegion.getBounds().top) / bitmap.getHeight());
                        sticker.setInitialWidth(bitmap.getWidth() * scale);
                        sticker.setInitialHeight(bitmap.getHeight() * scale);
                        sticker.setWidth(bitmap.getWidth() * scale);
                        sticker.setHeight(bitmap.getHeight() * scale);
                        sticker.updateCorners();
                        this.stickers[index] = sticker;
                    } else if(index == 4) {
                        ScalableSticker sticker = new ScalableSticker(this.getContext(), this.centerRegion.getBounds().left, this.centerRegion.getBounds().top, bitmap, false);
                        float scale = Math.max((float)(this.centerRegion.getBounds().right - this.centerRegion.getBounds().left) / bitmap.getWidth(), (float)(this.centerRegion.getBounds().bottom - this.centerRegion.getBounds().top) / bitmap.getHeight());
                        sticker.setInitialWidth(bitmap.getWidth() * scale);
                        sticker.setInitialHeight(bitmap.getHeight() * scale);
                        sticker.setWidth(bitmap.getWidth() * scale);
                        sticker.setHeight(bitmap.getHeight() * scale);
                        sticker.updateCorners();
                        this.stickers[index] = sticker;
                    }
                }
            } else {
                // Single mode places only the picture at selectedIndex, using the same
                // cover-the-bounds sizing as path-list mode, and leaves every other slot as it
                // was.
                Bitmap bitmap = ImageUtils.decodeSampledBitmap(this.imagePath, (int)((float)this.displayMetrics.widthPixels * 0.5F), (int)((float)this.displayMetrics.heightPixels * 0.5F));
                if(this.selectedIndex == 0) {
                    ScalableSticker sticker = new ScalableSticker(this.getContext(), this.leftRegion.getBounds().left, this.leftRegion.getBounds().top, bitmap, false);
                    float scale = Math.max((float)(this.leftRegion.getBounds().right - this.leftRegion.getBounds().left) / bitmap.getWidth(), (float)(this.leftRegion.getBounds().bottom - this.leftRegion.getBounds().top) / bitmap.getHeight());
                    sticker.setInitialWidth(bitmap.getWidth() * scale);
                    sticker.setInitialHeight(bitmap.getHeight() * scale);
                    sticker.setWidth(bitmap.getWidth() * scale);
                    sticker.setHeight(bitmap.getHeight() * scale);
                    sticker.updateCorners();
                    this.stickers[this.selectedIndex] = sticker;
                } else if(this.selectedIndex == 1) {
                    ScalableSticker sticker = new ScalableSticker(this.getContext(), this.topRegion.getBounds().left, this.topRegion.getBounds().top, bitmap, false);
                    float scale = Math.max((float)(this.topRegion.getBounds().right - this.topRegion.getBounds().left) / bitmap.getWidth(), (float)(this.topRegion.getBounds().bottom - this.topRegion.getBounds().top) / bitmap.getHeight());
                    sticker.setInitialWidth(bitmap.getWidth() * scale);
                    sticker.setInitialHeight(bitmap.getHeight() * scale);
                    sticker.setWidth(bitmap.getWidth() * scale);
                    sticker.setHeight(bitmap.getHeight() * scale);
                    sticker.updateCorners();
                    this.stickers[this.selectedIndex] = sticker;
                } else if(this.selectedIndex == 2) {
                    ScalableSticker sticker = new ScalableSticker(this.getContext(), this.rightRegion.getBounds().left, this.rightRegion.getBounds().top, bitmap, false);
                    float scale = Math.max((float)(this.rightRegion.getBounds().right - this.rightRegion.getBounds().left) / bitmap.getWidth(), (float)(this.rightRegion.getBounds().bottom - this.rightRegion.getBounds().top) / bitmap.getHeight());
                    sticker.setInitialWidth(bitmap.getWidth() * scale);
                    sticker.setInitialHeight(bitmap.getHeight() * scale);
                    sticker.setWidth(bitmap.getWidth() * scale);
                    sticker.setHeight(bitmap.getHeight() * scale);
                    sticker.updateCorners();
                    this.stickers[this.selectedIndex] = sticker;
                } else if(this.selectedIndex == 3) {
                    ScalableSticker sticker = new ScalableSticker(this.getContext(), this.bottomRegion.getBounds().left, this.bottomRegion.getBounds().top, bitmap, false);
                    float scale = Math.max((float)(this.bottomRegion.getBounds().right - this.bottomRegion.getBounds().left) / bitmap.getWidth(), (float)(this.bottomRegion.getBounds().bottom - this.bottomRegion.getBounds().top) / bitmap.getHeight());
                    sticker.setInitialWidth(bitmap.getWidth() * scale);
                    sticker.setInitialHeight(bitmap.getHeight() * scale);
                    sticker.setWidth(bitmap.getWidth() * scale);
                    sticker.setHeight(bitmap.getHeight() * scale);
                    sticker.updateCorners();
                    this.stickers[this.selectedIndex] = sticker;
                } else if(this.selectedIndex == 4) {
                    ScalableSticker sticker = new ScalableSticker(this.getContext(), this.centerRegion.getBounds().left, this.centerRegion.getBounds().top, bitmap, false);
                    float scale = Math.max((float)(this.centerRegion.getBounds().right - this.centerRegion.getBounds().left) / bitmap.getWidth(), (float)(this.centerRegion.getBounds().bottom - this.centerRegion.getBounds().top) / bitmap.getHeight());
                    sticker.setInitialWidth(bitmap.getWidth() * scale);
                    sticker.setInitialHeight(bitmap.getHeight() * scale);
                    sticker.setWidth(bitmap.getWidth() * scale);
                    sticker.setHeight(bitmap.getHeight() * scale);
                    sticker.updateCorners();
                    this.stickers[this.selectedIndex] = sticker;
                }
            }

            // Cleared so later layout passes, such as a resize, rebuild the frames without
            // rebuilding stickers; after a resize the stickers keep their old coordinates.
            this.imagePending = false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
        this.touchX = event.getX();
        this.touchY = event.getY();
        // On a touch-down this runs before the new frame is chosen below, so the event goes to the
        // sticker selected by the previous gesture.
        if(this.selectedIndex >= 0 && this.stickers[this.selectedIndex] != null) {
            this.stickers[this.selectedIndex].handleTouch(event);
        }

        // Events from additional pointers carry other action values, so they never match these
        // checks.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            this.downY = event.getY();
            this.startX = this.downX;
            this.startY = this.downY;
            // The regions are tested in slot order and the first hit wins. A touch in the gaps
            // between shapes matches none and selects -1.
            if(this.leftRegion.contains((int)event.getX(), (int)event.getY())) {
                this.selectedIndex = 0;
            } else if(this.topRegion.contains((int)event.getX(), (int)event.getY())) {
                this.selectedIndex = 1;
            } else if(this.rightRegion.contains((int)event.getX(), (int)event.getY())) {
                this.selectedIndex = 2;
            } else if(this.bottomRegion.contains((int)event.getX(), (int)event.getY())) {
                this.selectedIndex = 3;
            } else if(this.centerRegion.contains((int)event.getX(), (int)event.getY())) {
                this.selectedIndex = 4;
            } else {
                this.selectedIndex = -1;
            }

            // An empty or unselected slot ends the gesture's down handling here, without a redraw.
            if(this.selectedIndex < 0 || this.stickers[this.selectedIndex] == null) {
                return true;
            }

            // A touch inside the sticker selects it and records the base values for the drag. A
            // touch inside the frame but outside the sticker deselects it and leaves the handle
            // flags at whatever values they already held.
            if(this.stickers[this.selectedIndex].contains(this.downX, this.downY)) {
                this.stickers[this.selectedIndex].setSelected(true);
                this.anchorX = this.stickers[this.selectedIndex].getDeleteHandleX();
                this.anchorY = this.stickers[this.selectedIndex].getDeleteHandleY();
                this.rotation = this.stickers[this.selectedIndex].getRotation();
                // Which handle, if any, the touch started on.
                if(this.downX <= this.stickers[this.selectedIndex].getDeleteHandleX() + this.touchTolerance && this.downX >= this.stickers[this.selectedIndex].getDeleteHandleX() - this.touchTolerance && this.downY <= this.stickers[this.selectedIndex].getDeleteHandleY() + this.touchTolerance && this.downY >= this.stickers[this.selectedIndex].getDeleteHandleY() - this.touchTolerance) {
                    this.deleteZone = true;
                } else {
                    this.deleteZone = false;
                }

                // The rotate and scale handles use the same ±touchTolerance square test as the
                // delete handle. For a handle at (400, 300), any touch-down with x in 370..430 and
                // y in 270..330 counts.
                if(this.downX <= this.stickers[this.selectedIndex].getRotateHandleX() + this.touchTolerance && this.downX >= this.stickers[this.selectedIndex].getRotateHandleX() - this.touchTolerance && this.downY <= this.stickers[this.selectedIndex].getRotateHandleY() + this.touchTolerance && this.downY >= this.stickers[this.selectedIndex].getRotateHandleY() - this.touchTolerance) {
                    this.rotating = true;
                } else {
                    this.rotating = false;
                }

                if(this.downX <= this.stickers[this.selectedIndex].getScaleHandleX() + this.touchTolerance && this.downX >= this.stickers[this.selectedIndex].getScaleHandleX() - this.touchTolerance && this.downY <= this.stickers[this.selectedIndex].getScaleHandleY() + this.touchTolerance && this.downY >= this.stickers[this.selectedIndex].getScaleHandleY() - this.touchTolerance) {
                    this.scaling = true;
                } else {
                    this.scaling = false;
                }
            } else {
                this.stickers[this.selectedIndex].setSelected(false);
            }
        }

        if(event.getAction() == MotionEvent.ACTION_MOVE) {
            // The delta is measured from the last processed move, not from the touch-down, because
            // downX and downY advance at the end of this block.
            float deltaX = this.touchX - this.downX;
            float deltaY = this.touchY - this.downY;
            // A locked sticker, or no sticker, only gets a redraw. The early return skips
            // advancing downX and downY.
            if(this.selectedIndex < 0 || this.stickers[this.selectedIndex] == null || this.stickers[this.selectedIndex].locked) {
                this.invalidate();
                return true;
            }

            // When the sticker is not transformable nothing changes, but downX and downY still
            // advance, so a later drag does not jump.
            if(this.stickers[this.selectedIndex].isTransformable()) {
                // The flags are not exclusive. When a touch starts on several handles at once,
                // scaling wins over rotating, and rotating wins over the delete handle.
                if(this.scaling) {
                    // Resize around the anchor point, keeping the sticker's rotation.
                    float midX = (this.anchorX + this.touchX) / 2.0F;
                    float midY = (this.anchorY + this.touchY) / 2.0F;
                    float halfLength = (float)Math.sqrt(Math.pow(this.touchX - this.anchorX, 2.0D) + Math.pow(this.touchY - this.anchorY, 2.0D)) / 2.0F;
                    double rotationSin = Math.sin(this.rotation * -0.017453293D);
                    double radius = halfLength;
                    double rotationCos = Math.cos(this.rotation * -0.017453293D);
                    // The angle comes from ImageUtils.angleBetween for a point placed on the
                    // circle along the captured rotation, the finger and the center. It is
                    // converted to degrees and subtracted from 180.
                    double angle = 180.0D - Math.toDegrees(ImageUtils.angleBetween(midX - (float)(rotationSin * radius), midY - (float)(rotationCos * radius), this.touchX, this.touchY, midX, midY));
                    double flippedRotation = this.rotation + 180.0F;
                    double cornerRadians = (flippedRotation + angle) * -0.017453293D;
                    double cornerSin = Math.sin(cornerRadians);
                    double cornerCos = Math.cos(cornerRadians);
                    // This corner lies on the same circle, and the anchor and finger are at
                    // opposite ends of a diameter, so the angle at the corner is a right angle.
                    // Its distances to the anchor and to the finger are the new height and width.
                    // For example, with the anchor at (0, 0) and the finger at (300, 400), a
                    // corner at (300, 0) gives height 300 and width 400.
                    float cornerX = midX - (float)(cornerSin * radius);
                    float cornerY = midY - (float)(cornerCos * radius);
                    float scaledHeight = (float)Math.sqrt(Math.pow(this.anchorX - cornerX, 2.0D) + Math.pow(this.anchorY - cornerY, 2.0D));
                    float scaledWidth = (float)Math.sqrt(Math.pow(this.touchX - cornerX, 2.0D) + Math.pow(this.touchY - cornerY, 2.0D));
                    double positionRadians = -angle * -0.017453293D;
                    double positionSin = Math.sin(positionRadians);
                    double positionCos = Math.cos(positionRadians);
                    // Another point on the same circle, at the negated angle, becomes the
                    // sticker's new position.
                    float positionX = midX - (float)(positionSin * radius);
                    float positionY = midY - (float)(positionCos * radius);
                    // Width and height are checked separately, so a drag can grow one without the
                    // other. A size at or below the initial size is ignored, so handle scaling
                    // never shrinks a sticker below its loaded size.
                    if(scaledWidth > this.stickers[this.selectedIndex].getInitialWidth()) {
                        this.stickers[this.selectedIndex].setWidth(scaledWidth);
                        this.stickers[this.selectedIndex].setX(positionX);
                        this.stickers[this.selectedIndex].setY(positionY);
                    }

                    if(scaledHeight > this.stickers[this.selectedIndex].getInitialHeight()) {
                        this.stickers[this.selectedIndex].setHeight(scaledHeight);
                        this.stickers[this.selectedIndex].setX(positionX);
                        this.stickers[this.selectedIndex].setY(positionY);
                    }
                } else if(this.rotating) {
                    // The sticker center is its position plus half its size, truncated to int. The
                    // angle swept from the fixed touch-down point to the finger about that center
                    // is added to the rotation captured at touch-down, so it does not build up
                    // over moves. Both terms are cast to int, so rotation changes in whole
                    // degrees.
                    int centerX = (int)(this.stickers[this.selectedIndex].getX() + this.stickers[this.selectedIndex].getWidth() / 2.0F);
                    int centerY = (int)(this.stickers[this.selectedIndex].getY() + this.stickers[this.selectedIndex].getHeight() / 2.0F);
                    double angle = ImageUtils.angleBetween(this.startX, this.startY, this.touchX, this.touchY, centerX, centerY);
                    this.stickers[this.selectedIndex].setRotation((int)this.rotation + (int)Math.toDegrees(angle));
                } else if(this.deleteZone) {
                    // While the finger stays within touchTolerance of the delete handle,
                    // deleteZone stays true and nothing moves. Once it leaves that box,
                    // deleteZone clears for good, later moves pan the sticker, and release no
                    // longer removes it.
                    this.deleteZone = this.touchX <= this.stickers[this.selectedIndex].getDeleteHandleX() + this.touchTolerance && this.touchX >= this.stickers[this.selectedIndex].getDeleteHandleX() - this.touchTolerance && this.touchY <= this.stickers[this.selectedIndex].getDeleteHandleY() + this.touchTolerance && this.touchY >= this.stickers[this.selectedIndex].getDeleteHandleY() - this.touchTolerance;
                } else {
                    // An ordinary drag inside the sticker pans it by the per-event delta.
                    this.stickers[this.selectedIndex].setX(this.stickers[this.selectedIndex].getX() + deltaX);
                    this.stickers[this.selectedIndex].setY(this.stickers[this.selectedIndex].getY() + deltaY);
                }
            }

            // Advancing the reference point makes the next delta cover only the newest movement.
            this.downX = this.touchX;
            this.downY = this.touchY;
        }

        if(event.getAction() == MotionEvent.ACTION_UP) {
            // A release over an empty or unselected slot returns before the flags are reset.
            if(this.selectedIndex < 0 || this.stickers[this.selectedIndex] == null) {
                return true;
            }

            // Releasing on the handle that was pressed removes the sticker.
            if(this.deleteZone) {
                this.stickers[this.selectedIndex] = null;
            }

            // The per-gesture state is cleared so the next touch-down starts with no handle active
            // and a fresh rotation base.
            this.rotation = 0.0F;
            this.deleteZone = false;
            this.scaling = false;
            this.rotating = false;
        }

        // Every event is consumed by returning true, so the view keeps receiving the rest of the
        // gesture even when nothing was hit.
        this.invalidate();
        return true;
    }

    /**
     * Sets the fill color of empty frames only; a slot with a sticker does not use this paint.
     */
    public void setBoundaryColor(int color) {
        this.borderPaint.setColor(color);
        this.invalidate();
    }

    /**
     * Takes 0 to 4 for a slot or a negative value for none. setImage, setZoom and the next touch
     * read it, and the next touch-down overwrites it from the regions.
     */
    public void setClickedFrameIndex(int index) {
        this.selectedIndex = index;
    }

    public void setGap(float gapValue) {
        // The value is halved before the dp conversion. The test is written as !(>=), so a NaN
        // result also falls back to minGap.
        gapValue = ImageUtils.dpToPx(gapValue / 2.0F, this.getContext());
        if(!(gapValue >= this.minGap)) {
            gapValue = this.minGap;
        }

        this.gap = gapValue;
        // The frames are rebuilt at once with the new spacing, but stickers stay where they are
        // until an onLayout runs with an image pending.
        this.layoutFrames();
    }

    public void setOnImagePickListener(ImagePickListener listener) {
        this.imagePickListener = listener;
    }

    /**
     * The size is computed from the sticker's initial size, not its current size, so calls do not
     * compound and they replace any handle scaling. factor = zoom / 200: zoom 100 gives 1.5 times
     * the initial size, 0 gives the initial size, and negative values shrink it, with -200 giving
     * zero. updateCorners follows the resize, in the same order onLayout uses.
     */
    public void setZoom(float zoom) {
        if(this.selectedIndex >= 0 && this.stickers[this.selectedIndex] != null) {
            float factor = zoom / 200.0F;
            this.stickers[this.selectedIndex].setWidth(this.stickers[this.selectedIndex].getInitialWidth() + this.stickers[this.selectedIndex].getInitialWidth() * factor);
            this.stickers[this.selectedIndex].setHeight(this.stickers[this.selectedIndex].getInitialHeight() + this.stickers[this.selectedIndex].getInitialHeight() * factor);
            this.stickers[this.selectedIndex].updateCorners();
        }

        this.invalidate();
    }
}
