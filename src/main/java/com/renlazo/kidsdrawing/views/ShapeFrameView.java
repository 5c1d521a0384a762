/*
 * A custom View that lays out four clipped photo slots in one of several geometric patterns and
 * lets the user place, drag, resize, rotate and delete a picture in each slot. computeLayout turns
 * the view size, margin and layoutType into four slot paths plus matching hit-test regions.
 * onLayout calls it and then, if setImagePath flagged a pending load, decodes bitmaps and wraps
 * each one in a ScalableSticker sized to cover its slot. onDraw clips each sticker to its slot
 * path. onTouchEvent picks a slot by region on ACTION_DOWN and then moves, resizes or rotates the
 * selected sticker. The items, imagePaths, slot paths and slot regions run in parallel by index 0
 * to 3, and selectedIndex ties a touch, a zoom call or an image load to one of them.
 */
package com.renlazo.kidsdrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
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
 * Slot state lives in four parallel sets of fields and arrays indexed 0 to 3. computeLayout,
 * onDraw and onLayout repeat the same code once per slot, so any change to how a slot is handled
 * must be made in each of the four copies.
 */
public class ShapeFrameView extends View {
    private DisplayMetrics displayMetrics;
    private Paint overlayPaint;
    private Paint boundaryPaint;
    private ImagePickListener imagePickListener;
    /**
     * Index 0 to 3 of the slot last hit by ACTION_DOWN or set by setClickedFrameIndex, or -1 when
     * none. setImagePath, onLayout, setZoom and onTouchEvent act on this slot only.
     */
    private int selectedIndex=-1;
    /**
     * When true, the next onLayout loads the stored paths in imagePaths in slot order. When false,
     * it loads only currentImagePath into selectedIndex.
     */
    private boolean loadAll;
    /**
     * Sticker shown in each slot, null while the slot is empty. An empty slot draws only its
     * outline, and touches on it change nothing but the selection.
     */
    private ScalableSticker []items=new ScalableSticker[4];
    private String currentImagePath;
    /**
     * Image path per slot. setImagePath writes it only for the selected slot, and the load-all
     * pass reads it in slot order.
     */
    private String []imagePaths=new String[4];
    /**
     * Chooses the branch in computeLayout. Values 0 to 8 are handled, and it starts at 0.
     */
    private int layoutType=0;
    private GestureDetector gestureDetector;

    /**
     * touchX/touchY hold the previous event position and feed the drag deltas. downX/downY keep
     * the ACTION_DOWN position, because rotation is measured from the start of the gesture.
     */
    private float currentX,currentY,touchX,touchY,downX,downY;
    private boolean scaleMode;
    private boolean rotateMode;
    /**
     * Half the side of the square hit box around each sticker handle, in pixels. A handle at
     * (100,200) is hit for x from 70 to 130 and y from 170 to 230.
     */
    private float handleRadius=30f;
    /**
     * Only layout 8 assigns the overlay paths. onDraw clears each one with the clearing paint
     * before drawing its slot, and skips that step while the path is null.
     */
    private Path overlayPath1;
    private Path overlayPath2;
    private Path overlayPath3;
    private Path overlayPath0;

    /**
     * True while the gesture started on, and is still over, the selected sticker's delete handle.
     * ACTION_UP removes the sticker only if it is still set then.
     */
    private  boolean deleteZone=false;
    /**
     * Delete handle position and sticker rotation, both captured at ACTION_DOWN. Scaling pivots on
     * the anchor, and rotation adds to the saved angle so it does not compound across move events.
     */
    private float anchorX,itemAngle,anchorY;
    /**
     * Set by setImagePath and cleared at the end of the next onLayout, so each load happens once,
     * after the view has a size.
     */
    private boolean pendingLoad;
    private Path slotPath0,slotPath1,slotPath2,slotPath3;
    /**
     * Inset from the view edges, and also the gap between neighbouring slots. It is 0 until setGap
     * raises it to at least minMargin.
     */
    private float margin=0;
    /**
     * Lower bound for margin. init derives it once by passing five percent of the screen width in
     * pixels through dpToPx.
     */
    private float minMargin;
    /**
     * Hit-test regions that match the slot paths. Each computeLayout call refills these same
     * objects in place.
     */
    private Region slotRegion0=new Region(),slotRegion1=new Region(),slotRegion2=new Region(),slotRegion3=new Region();

    /**
     * Takes only a Context, with no attribute set. init prepares the paints, metrics and minMargin
     * before the first layout pass.
     */
    public ShapeFrameView(Context context) {
        super(context);
        init();
    }

  /**
   * Records the image and leaves decoding to onLayout, because sticker size comes from slot
   * regions that need the view size. For a single load, selectedIndex must already be 0 to 3. With
   * all set to true, the path is still stored only in the selected slot.
   */
  public void setImagePath(String imagePath, boolean all){
    this.loadAll=all;
      currentImagePath = imagePath;
      pendingLoad=true;

      // With no slot selected, the path is not stored per slot, but currentImagePath is still set.
      if(selectedIndex>=0)
          imagePaths[selectedIndex]=imagePath;
      // onLayout is what consumes pendingLoad, so this request is what makes the new image appear.
      requestLayout();
    }
    /**
     * Called once from the constructor. Nothing here depends on the view size.
     */
    private void init() {
        boundaryPaint = new Paint();
        boundaryPaint.setStyle(Paint.Style.STROKE);
        boundaryPaint.setColor(Color.WHITE);
        boundaryPaint.setAntiAlias(true);

        // The CLEAR transfer mode erases destination pixels under anything drawn with this paint.
        // onDraw uses this to cut each overlay shape out before drawing the slot inside it.
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        displayMetrics = getResources().getDisplayMetrics();
        // The listener is the no-op SimpleOnGestureListener, so the detector receives every event
        // but reports nothing back.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener());
        minMargin = ImageUtils.dpToPx((float) (displayMetrics.widthPixels * 0.05), getContext());

    }

    // Builds the four slot paths and their touch regions for the current layout type.
     public void computeLayout() {
        // Layouts 0 and 1 split the height into two rows after two margins, and the width into two
        // halves after four margins. With width 1000, height 800 and margin 20, h2 = 380 and w2 =
        // 460.
        float h2 = (getHeight() - margin * 2) / 2f;
        float w2 = (getWidth() - margin * 4) / 2f;

    // Layout 0 is a full-width rectangle on top with three triangles below. With the numbers
    // above, slot 0 runs from (20,20) to (980,400).
    if(layoutType==0) {

        slotPath0 = new Path();
        slotPath0.moveTo(margin, margin);
        slotPath0.lineTo(getWidth() - margin, margin);
        slotPath0.lineTo(getWidth() - margin, margin + h2);
        slotPath0.lineTo(margin, margin + h2);
        slotPath0.close();

        // Region.setPath needs a clip region. Using the path's own bounds, truncated to ints,
        // keeps the region to the filled shape, and the same RectF is reused for every slot.
        RectF b0 = new RectF();
        slotPath0.computeBounds(b0, true);
        slotRegion0.setPath(slotPath0,
                new Region((int) b0.left, (int) b0.top, (int) b0.right, (int) b0.bottom));


        // Left triangle, with the example numbers at (20,420), (480,420) and (20,770). Its lowest
        // point stops one and a half margins above the bottom edge.
        slotPath1 = new Path();
        slotPath1.moveTo(margin, margin * 2 + h2);
        slotPath1.lineTo(margin + w2, margin * 2 + h2);
        slotPath1.lineTo(margin, getHeight() - (margin + margin / 2));
        slotPath1.close();
        slotPath1.computeBounds(b0, true);
        slotRegion1.setPath(slotPath1,
                new Region((int) b0.left, (int) b0.top, (int) b0.right, (int) b0.bottom));

        // Middle triangle with its base from (30,780) to (970,780) and its apex at (500,420), on
        // the vertical centre line.
        slotPath2 = new Path();
        slotPath2.moveTo(margin + margin / 2, getHeight() - margin);
        slotPath2.lineTo(getWidth() - (margin + margin / 2), getHeight() - margin);
        slotPath2.lineTo(getWidth() / 2, margin * 2 + h2);
        slotPath2.close();
        slotPath2.computeBounds(b0, true);
        slotRegion2.setPath(slotPath2,
                new Region((int) b0.left, (int) b0.top, (int) b0.right, (int) b0.bottom));

        // Right triangle mirroring slot 1, at (520,420), (980,420) and (980,770).
        slotPath3 = new Path();
        slotPath3.moveTo(margin * 3 + w2, margin * 2 + h2);
        slotPath3.lineTo(getWidth() - margin, margin * 2 + h2);
        slotPath3.lineTo(getWidth() - margin, getHeight() - (margin + margin / 2));
        slotPath3.close();
        slotPath3.computeBounds(b0, true);
        slotRegion3.setPath(slotPath3,
                new Region((int) b0.left, (int) b0.top, (int) b0.right, (int) b0.bottom));
    }else if(layoutType==1){

        // Layout 1 flips layout 0 vertically: three triangles across the top row, and a full-width
        // rectangle in slot 3 at the bottom.
        slotPath0 = new Path();
        slotPath0.moveTo(margin, margin + margin / 2);
        slotPath0.lineTo(margin, margin+h2);
        slotPath0.lineTo(margin + w2, margin + h2);
        slotPath0.close();
        RectF b0 = new RectF();
        slotPath0.computeBounds(b0, true);
        slotRegion0.setPath(slotPath0,
                new Region((int) b0.left, (int) b0.top, (int) b0.right, (int) b0.bottom));

        slotPath1 = new Path();
        slotPath1.moveTo(margin+ margin / 2,margin);
        slotPath1.lineTo(getWidth() - (margin + margin / 2),margin);
        slotPath1.lineTo(getWidth()/2,margin + h2);
        slotPath1.close();
        slotPath1.computeBounds(b0, true);
        slotRegion1.setPath(slotPath1,
                new Region((int) b0.left, (int) b0.top, (int) b0.right, (int) b0.bottom));

        slotPath2 = new Path();
        slotPath2.moveTo(getWidth() - margin, margin + margin / 2);
        slotPath2.lineTo(getWidth() - margin, margin + h2);
        slotPath2.lineTo(margin*3 + w2, margin + h2);
        slotPath2.close();
        slotPath2.computeBounds(b0, true);
        slotRegion2.setPath(slotPath2,
                new Region((int) b0.left, (int) b0.top, (int) b0.right, (int) b0.bottom));

        // Bottom rectangle, from (20,420) to (980,780) with the example numbers.
        slotPath3 = new Path();
        slotPath3.moveTo(margin, margin * 2 + h2);
        slotPath3.lineTo(getWidth()-margin,margin * 2 + h2);
        slotPath3.lineTo(getWidth() - margin, getHeight() - margin);
        slotPath3.lineTo(margin, getHeight() - margin);
        slotPath3.close();
        slotPath3.computeBounds(b0, true);
        slotRegion3.setPath(slotPath3,
                new Region((int) b0.left, (int) b0.top, (int) b0.right, (int) b0.bottom));
    }else if(layoutType==2){

      // halfW and halfH split the view after three margins. inset is 20% of the width
      // after three margins: with width 1000 and margin 20, halfW = 470 and inset = 188.
      float halfW=(getWidth()-margin*3)/2f;
      float halfH=(getHeight()-margin*3)/2f;
      float inset=(getWidth()-margin*3)*.2f;
      // Slot 0 runs along the top edge, stopping margin*2 + inset short of the right: at
      // 1000-(40+188) = 772 with the earlier numbers. It then cuts in to the view centre.
      slotPath0=new Path();
      slotPath0.moveTo(margin,margin);
      slotPath0.lineTo(getWidth()-(margin*2+inset), margin);
      slotPath0.lineTo(getWidth()/2,margin+halfH);
      slotPath0.lineTo(margin, margin +inset);
      slotPath0.close();
      RectF b0=new RectF();
      slotPath0.computeBounds(b0,true);
      slotRegion0.setPath(slotPath0,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));

      // Slot 1 starts at 1000-(20+188) = 792, one margin past slot 0's top corner. It holds the
      // top-right corner and the right edge.
      slotPath1=new Path();
      slotPath1.moveTo(getWidth()-(margin +inset), margin);
      slotPath1.lineTo(getWidth()-margin,margin);
      slotPath1.lineTo(getWidth()-margin,getHeight()-(margin*2+inset));
      slotPath1.lineTo(margin*2+halfW,getHeight()/2);
      slotPath1.close();
      slotPath1.computeBounds(b0,true);
      slotRegion1.setPath(slotPath1,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));


      slotPath2=new Path();
      slotPath2.moveTo(margin, margin*2+inset);
      slotPath2.lineTo(margin, getHeight()-margin);
      slotPath2.lineTo(margin + inset, getHeight()-margin);
      slotPath2.lineTo(margin+halfW,getHeight()/2);
      slotPath2.close();
      slotPath2.computeBounds(b0,true);
      slotRegion2.setPath(slotPath2,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));

      // inset is computed from the width but also offsets y values, so the corner cuts have the
      // same absolute size on both axes.
      slotPath3=new Path();
      slotPath3.moveTo(getWidth()/2, margin*2+halfH);
      slotPath3.lineTo(getWidth()-margin,getHeight() -(margin + inset));
      slotPath3.lineTo(getWidth()-margin, getHeight()-margin);
      slotPath3.lineTo(margin*2+inset, getHeight()-margin);
      slotPath3.close();
      slotPath3.computeBounds(b0,true);
      slotRegion3.setPath(slotPath3,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));

    }else if(layoutType==3) {

      // Layout 3 mirrors layout 2 left to right, with the same halfW, halfH and inset. Slot 0 now
      // holds the left edge, and slot 1 holds the top.
      float halfW=(getWidth()-margin*3)/2f;
      float halfH=(getHeight()-margin*3)/2f;
      float inset=(getWidth()-margin*3)*.2f;
      slotPath0=new Path();
      slotPath0.moveTo(margin,margin);
      slotPath0.lineTo(margin + inset, margin);
      slotPath0.lineTo(margin+halfW,getHeight()/2);
      slotPath0.lineTo(margin, getHeight()-(margin*2+inset));
      slotPath0.close();
      RectF b0=new RectF();
      slotPath0.computeBounds(b0,true);
      slotRegion0.setPath(slotPath0,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));

      slotPath1=new Path();
      slotPath1.moveTo(margin*2+inset, margin);
      slotPath1.lineTo(getWidth() - margin,margin);
      slotPath1.lineTo(getWidth() - margin,margin + inset);
      slotPath1.lineTo(getWidth()/2,margin+halfH);
      slotPath1.close();
      slotPath1.computeBounds(b0,true);
      slotRegion1.setPath(slotPath1,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));


      slotPath2=new Path();
      slotPath2.moveTo(margin, getHeight()-(margin +inset));
      slotPath2.lineTo(margin,getHeight() -margin);
      slotPath2.lineTo(getWidth() -(margin*2+inset),getHeight() -margin);
      slotPath2.lineTo(getWidth()/2,margin*2+halfH);
      slotPath2.close();
      slotPath2.computeBounds(b0,true);
      slotRegion2.setPath(slotPath2,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));

      slotPath3=new Path();
      slotPath3.moveTo(margin*2+halfW, getHeight()/2);
      slotPath3.lineTo(getWidth()-margin,margin*2+inset);
      slotPath3.lineTo(getWidth()-margin,getHeight() -margin);
      slotPath3.lineTo(getWidth() -(margin+inset),getHeight() -margin);
      slotPath3.close();
      slotPath3.computeBounds(b0,true);
      slotRegion3.setPath(slotPath3,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));

    }else if(layoutType==4) {

      // Layout 4 is four triangles whose apexes meet near the view centre: top, left, bottom and
      // right in slots 0 to 3. Each base is shortened by half a margin at its ends.
      float halfW=(getWidth()-margin*3)/2f;
      float halfH=(getHeight()-margin*3)/2f;
      slotPath0=new Path();
      slotPath0.moveTo(margin+margin/2,margin);
      slotPath0.lineTo(getWidth() - (margin + margin / 2), margin);
      slotPath0.lineTo(getWidth()/2,margin+halfH);
      slotPath0.close();
      RectF b0=new RectF();
      slotPath0.computeBounds(b0,true);
      slotRegion0.setPath(slotPath0,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));

      slotPath1=new Path();
      slotPath1.moveTo(margin, margin + margin / 2);
      slotPath1.lineTo(margin,getHeight() - (margin + margin / 2));
      slotPath1.lineTo(margin+halfW, getHeight()/ 2);
      slotPath1.close();
      slotPath1.computeBounds(b0,true);
      slotRegion1.setPath(slotPath1,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));


      slotPath2=new Path();
      slotPath2.moveTo(margin + margin / 2, getHeight() - margin);
      slotPath2.lineTo(getWidth() - (margin + margin / 2),getHeight() - margin);
      slotPath2.lineTo(getWidth()/2,margin*2+halfH);
      slotPath2.close();
      slotPath2.computeBounds(b0,true);
      slotRegion2.setPath(slotPath2,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));

      slotPath3=new Path();
      slotPath3.moveTo(margin*2+halfW, getHeight()/2);
      slotPath3.lineTo(getWidth()-margin,(margin/2+margin));
      slotPath3.lineTo(getWidth()-margin,getHeight() -(margin+margin/2));
      slotPath3.close();
      slotPath3.computeBounds(b0,true);
      slotRegion3.setPath(slotPath3,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));

       }else if(layoutType==5){

      // Layout 5 uses only inset. Slot 0 is a square in the top-left corner, slot 1 a square in
      // the bottom-right, and two pentagons fill the rest. With width 1000 and margin 20, slot 0
      // runs from (20,20) to (208,208).
      float inset=(getWidth()-margin*3)*.2f;
      slotPath0=new Path();
      slotPath0.moveTo(margin,margin);
      slotPath0.lineTo(margin +inset, margin);
      slotPath0.lineTo(margin +inset,margin +inset);
      slotPath0.lineTo(margin,margin +inset);
      slotPath0.close();
      RectF b0=new RectF();
      slotPath0.computeBounds(b0,true);
      slotRegion0.setPath(slotPath0,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));

      slotPath1=new Path();
      slotPath1.moveTo(getWidth()-(margin +inset),getHeight()-(margin +inset));
      slotPath1.lineTo(getWidth()-(margin +inset),getHeight()-margin);
      slotPath1.lineTo(getWidth()-margin ,getHeight()-margin);
      slotPath1.lineTo(getWidth()-margin ,getHeight()-(margin +inset));
      slotPath1.close();
      slotPath1.computeBounds(b0,true);
      slotRegion1.setPath(slotPath1,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));


      // Slot 2 is the lower-left pentagon. It runs from one margin below slot 0 to one margin left
      // of slot 1, with a diagonal edge between their inner corners.
      slotPath2=new Path();
      slotPath2.moveTo(margin,margin * 2 + inset);
      slotPath2.lineTo(margin, getHeight() - margin);
      slotPath2.lineTo(getWidth() - (margin * 2 + inset),getHeight() - margin);
      slotPath2.lineTo(getWidth() - (margin * 2 + inset),getHeight() - (margin + inset));
      slotPath2.lineTo(margin + inset,margin * 2 + inset);
      slotPath2.close();
      slotPath2.computeBounds(b0,true);
      slotRegion2.setPath(slotPath2,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));

      // Slot 3 is the upper-right pentagon, separated from slot 2 by a diagonal that is shifted
      // one margin to the right of slot 2's diagonal.
      slotPath3=new Path();
      slotPath3.moveTo(margin * 2 + inset, margin);
      slotPath3.lineTo(getWidth() - margin,margin);
      slotPath3.lineTo(getWidth() - margin,getHeight() - (margin * 2 + inset));
      slotPath3.lineTo(getWidth() - (margin + inset),getHeight() - (margin * 2 + inset));
      slotPath3.lineTo(margin * 2 + inset,margin + inset);
      slotPath3.close();
      slotPath3.computeBounds(b0,true);
      slotRegion3.setPath(slotPath3,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));

        }else if(layoutType == 6) {
      // Layout 6 mirrors layout 5 top to bottom: squares at the bottom-left (slot 0) and top-right
      // (slot 1), with pentagons for slots 2 and 3.
      float inset=(getWidth()-margin*3)*.2f;
      slotPath0=new Path();
      slotPath0.moveTo(margin, getHeight()-(margin +inset));
      slotPath0.lineTo(margin +inset,getHeight()-(margin +inset));
      slotPath0.lineTo(margin +inset,getHeight()-margin);
      slotPath0.lineTo(margin,getHeight()-margin);
      slotPath0.close();
      RectF b0=new RectF();
      slotPath0.computeBounds(b0,true);
      slotRegion0.setPath(slotPath0,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));

      slotPath1=new Path();
      slotPath1.moveTo(getWidth()-(margin +inset),margin);
      slotPath1.lineTo(getWidth()-margin,margin);
      slotPath1.lineTo(getWidth()-margin,margin +inset);
      slotPath1.lineTo(getWidth()-(margin +inset),inset +margin);
      slotPath1.close();
      slotPath1.computeBounds(b0,true);
      slotRegion1.setPath(slotPath1,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));


      slotPath2=new Path();
      slotPath2.moveTo(margin, margin);
      slotPath2.lineTo(margin ,getHeight()-(margin * 2 + inset));
      slotPath2.lineTo(margin+ inset,getHeight()-(margin * 2 + inset));
      slotPath2.lineTo(getWidth()-(inset+margin*2), inset+margin);
      slotPath2.lineTo(getWidth()-(inset+margin*2), margin);

      slotPath2.close();
      slotPath2.computeBounds(b0,true);
      slotRegion2.setPath(slotPath2,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));

      slotPath3=new Path();
      slotPath3.moveTo(getWidth()-(margin +inset), margin * 2 + inset);
      slotPath3.lineTo(getWidth()-margin,margin * 2 + inset);
      slotPath3.lineTo(getWidth()-margin,getHeight()-margin);
      slotPath3.lineTo(margin * 2 + inset,getHeight()-margin);
      slotPath3.lineTo(margin * 2 + inset,getHeight()-(margin + inset));
      slotPath3.close();
      slotPath3.computeBounds(b0,true);
      slotRegion3.setPath(slotPath3,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));}
         else if(layoutType==7){

      // Layout 7 is a two-by-two grid whose shared edges bend into notches. Each cell is halfW by
      // halfH after three margins: 470 by 370 with width 1000, height 800 and margin 20.
      float halfW=(getWidth()-margin*3)/2f;
      float halfH=(getHeight()-margin*3)/2f;
      // Here inset is 10% rather than 20%, so 94 with width 1000 and margin 20. It sets
      // how far each notch point sits in from a slot's straight edge.
      float inset=(getWidth()-margin*3)*.1f;

      // Slot 0's right edge bends left by inset at mid height, and its bottom edge bends down by
      // inset at mid width.
      slotPath0=new Path();
      slotPath0.moveTo(margin,margin);
      slotPath0.lineTo(margin + halfW,margin);
      slotPath0.lineTo(margin + halfW-inset,margin+halfH/2f);
      slotPath0.lineTo(margin + halfW,margin+halfH);
      slotPath0.lineTo(margin+halfW/2f, margin+halfH+inset);
      slotPath0.lineTo(margin,margin+halfH);
      slotPath0.close();
      RectF b0=new RectF();
      slotPath0.computeBounds(b0,true);
      slotRegion0.setPath(slotPath0,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));

      // Slot 1's left edge bends left by the same inset, so it runs parallel to slot 0's right
      // edge with a margin-wide gap. Its bottom edge bends up.
      slotPath1=new Path();
      slotPath1.moveTo(margin*2+halfW,margin);
      slotPath1.lineTo(getWidth()-margin,margin);
      slotPath1.lineTo(getWidth()-margin,margin + halfH);
      slotPath1.lineTo(getWidth() -(margin+ halfW/2f),margin + halfH-inset);
      slotPath1.lineTo(margin*2+halfW, margin + halfH);
      slotPath1.lineTo(margin*2+halfW-inset,margin +halfH/2f);
      slotPath1.close();
      slotPath1.computeBounds(b0,true);
      slotRegion1.setPath(slotPath1,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));


      // Slot 2's top edge bends down to follow slot 0's bottom edge, and its right edge bends
      // outward by inset toward slot 3.
      slotPath2=new Path();
      slotPath2.moveTo(margin, margin * 2 + halfH);
      slotPath2.lineTo(margin , getHeight()-margin);
      slotPath2.lineTo(margin+ halfW, getHeight()-margin);
      slotPath2.lineTo(margin +halfW+inset,getHeight() - (margin + halfH/2f));
      slotPath2.lineTo(margin+ halfW, getHeight()-(margin + halfH));
      slotPath2.lineTo(margin+ halfW/2f, getHeight()-(margin + halfH)+inset);

      slotPath2.close();
      slotPath2.computeBounds(b0,true);
      slotRegion2.setPath(slotPath2,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));

      // Slot 3's left edge follows slot 2's outward bend, and its top edge bends up to follow slot
      // 1's bottom edge.
      slotPath3=new Path();
      slotPath3.moveTo(margin*2+halfW, margin * 2 + halfH);
      slotPath3.lineTo(margin*2+halfW+inset,margin *2 + (halfH/2f+halfH));
      slotPath3.lineTo(margin*2+halfW, getHeight()-margin);
      slotPath3.lineTo(getWidth()-margin,getHeight()-margin);
      slotPath3.lineTo(getWidth()-margin ,margin * 2 + halfH);
      slotPath3.lineTo(getWidth()-(margin + halfW/2f),margin *2+ halfH-inset);
      slotPath3.close();
      slotPath3.computeBounds(b0,true);
      slotRegion3.setPath(slotPath3,
        new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));


    }else if(layoutType==8){
        // Only this branch assigns the overlay paths; the other branches never clear them. slotSize
        // also subtracts minMargin on both sides, so each slot sits inside its overlay. With width
        // 1000, margin 20 and minMargin 54, overlaySize = 672 and slotSize = 596.4, cast to 596.
        double overlaySize= (getWidth()-margin*2)*.7f;
        double slotSize= (getWidth()-margin*2-minMargin*2)*.7f;
        // Each overlay and its slot share a centre at half the width and height (1000>>1 = 500)
        // and the same two numeric arguments. They differ only in size, so the cleared overlay is
        // larger than the slot it surrounds.
        overlayPath0 = PathUtils. createShapePath((int)overlaySize, 20, 70,new Point((getWidth()>>1), (getHeight()>>1)));
        slotPath0 = PathUtils. createShapePath((int)slotSize, 20, 70,new Point((getWidth()>>1), (getHeight()>>1)));
        RectF b0=new RectF();
        slotPath0.computeBounds(b0,true);
        slotRegion0.setPath(slotPath0,
          new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));

        overlayPath1 = PathUtils. createShapePath((int)overlaySize, 110, 160,new Point((getWidth()>>1), (getHeight()>>1)));
        slotPath1 = PathUtils.createShapePath((int)slotSize, 110, 160, new Point(getWidth()>>1, getHeight()>>1));
        slotPath1.computeBounds(b0,true);
        slotRegion1.setPath(slotPath1,
          new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));


        overlayPath2 = PathUtils. createShapePath((int)overlaySize, 200, 250,new Point((getWidth()>>1), (getHeight()>>1)));
        slotPath2 = PathUtils.createShapePath((int)slotSize, 200, 250, new Point(getWidth()>>1, getHeight()>>1));

        slotPath2.computeBounds(b0,true);
        slotRegion2.setPath(slotPath2,
          new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));

        overlayPath3 = PathUtils. createShapePath((int)overlaySize, 290, 340,new Point((getWidth()>>1), (getHeight()>>1)));
        slotPath3 = PathUtils.createShapePath((int)slotSize, 290, 340, new Point(getWidth()>>1, getHeight()>>1));
        slotPath3.computeBounds(b0,true);
        slotRegion3.setPath(slotPath3,
          new Region((int)b0.left,(int)b0.top,(int)b0.right,(int)b0.bottom));

    }

        // Repaints with the new paths. setGap relies on this and does not invalidate on its own.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {


        // Slot paths stay null until computeLayout has run once with a handled layoutType, and
        // every slot below needs its path to clip.
        if (slotPath0 == null ||
          slotPath1 == null ||
          slotPath2 == null ||
          slotPath3 == null) return;
        // Each slot gets its own save/restore pair, so one slot's clip never narrows the next
        // slot.
        canvas.save();

        // The overlay shape is cleared first. restore and save then drop the overlay clip, so the
        // slot clip starts again from the full canvas.
        if(overlayPath0!=null) {
            canvas.clipPath(overlayPath0);
            canvas.drawPath(overlayPath0, overlayPaint);
            canvas.restore();
            canvas.save();
        }
        // The sticker is drawn clipped to the slot shape, which hides the part of a cover-fitted
        // bitmap outside the slot. An empty slot shows its outline in boundaryPaint instead.
        canvas.clipPath(slotPath0);
       if(items[0]!=null){
           items[0].draw(canvas,getContext());

       }else {
           canvas.drawPath(slotPath0, boundaryPaint);}
        canvas.restore();

        canvas.save();
        // Slots are drawn in order, so a later overlay's clearing pass can erase pixels that an
        // earlier slot left inside that overlay.
        if(overlayPath1!=null) {
            canvas.clipPath(overlayPath1);
            canvas.drawPath(overlayPath1, overlayPaint);
            canvas.restore();
            canvas.save();
        }
        canvas.clipPath(slotPath1);

        if(items[1]!=null){
            items[1].draw(canvas,getContext());

        }else {
            canvas.drawPath(slotPath1, boundaryPaint);}
        canvas.restore();


        canvas.save();
        if(overlayPath2!=null) {
            canvas.clipPath(overlayPath2);
            canvas.drawPath(overlayPath2, overlayPaint);
            canvas.restore();
            canvas.save();
        }
        canvas.clipPath(slotPath2);
        if(items[2]!=null){
            items[2].draw(canvas,getContext());

        }else {
            canvas.drawPath(slotPath2, boundaryPaint);}
        canvas.restore();


        canvas.save();
        if(overlayPath3!=null) {
            canvas.clipPath(overlayPath3);
            canvas.drawPath(overlayPath3, overlayPaint);
            canvas.restore();
            canvas.save();
        }
        canvas.clipPath(slotPath3);
        if(items[3]!=null){
            items[3].draw(canvas,getContext());

        }else {
            canvas.drawPath(slotPath3, boundaryPaint);}

        canvas.restore();

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs on every layout pass, so the slot paths match the current size before any image is
        // placed.
        super.onLayout(changed, left, top, right, bottom);
        computeLayout();

            // Loading waits for this point because each sticker's size comes from the slot region
            // bounds, which depend on the laid-out size.
            if(pendingLoad) {
                if (loadAll) {
                    // Slots are filled in order, and loading stops at the first null path. A
                    // missing path leaves every later slot unloaded, even if that slot has a path.
                    for(int i=0;i<imagePaths.length;i++){
                        if(imagePaths[i]==null)break;

                        // Bitmaps are sampled against half the screen width and height, not
                        // against the slot size.
                        Bitmap myBitmap = ImageUtils.decodeSampledBitmap(
                          imagePaths[i], (int)(displayMetrics.widthPixels*.5f), (int)(displayMetrics.heightPixels*.5f));

                            if (i == 0) {

                                // The sticker starts at the top-left corner of the slot's bounding
                                // box.
                                ScalableSticker t = new ScalableSticker(getContext(),
                                  slotRegion0.getBounds().left,
                                  slotRegion0.getBounds().top, myBitmap, false);

                                int width = myBitmap.getWidth();
                                int height = myBitmap.getHeight();
                                float boxw=slotRegion0.getBounds().right-slotRegion0.getBounds().left;
                                float boxh=slotRegion0.getBounds().bottom-slotRegion0.getBounds().top;
                                float sw=boxw/width;
                                float sh=boxh/height;
                                // The larger ratio makes the bitmap cover the box on both axes. A
                                // 400 by 300 bitmap in a 960 by 380 box gives sw = 2.4 and sh ≈
                                // 1.27, so s = 2.4 and the sticker is 960 by 720; the slot clip
                                // hides the excess.
                                float s=Math.max(sw,sh);
                                // The initial size is both the floor for scale-mode resizing and
                                // the base that setZoom measures from.
                                t.setInitialWidth(width*s);
                                t.setInitialHeight(height*s);
                                t.setWidth(width*s);
                                t.setHeight(height*s);
                                // Called once width and height are final, the same order setZoom
                                // uses.
                                t.updateCorners();
                                items[i] = t;

                            } else if (i == 1) {
                                // Slots 1 to 3 repeat the same placement and cover fit against
                                // their own region.
                                ScalableSticker t = new ScalableSticker(getContext(), slotRegion1.getBounds().left, slotRegion1.getBounds().top, myBitmap, false);

                                int width = myBitmap.getWidth();
                                int height = myBitmap.getHeight();
                                float boxw=slotRegion1.getBounds().right-slotRegion1.getBounds().left;
                                float boxh=slotRegion1.getBounds().bottom-slotRegion1.getBounds().top;
                                float sw=boxw/width;
                                float sh=boxh/height;
                                float s=Math.max(sw,sh);
                                t.setInitialWidth(width*s);
                                t.setInitialHeight(height*s);
                                t.setWidth(width*s);
                                t.setHeight(height*s);
                                    t.updateCorners();
                                items[i] = t;

                            } else if (i == 2) {
                                ScalableSticker t = new ScalableSticker(getContext(), slotRegion2.getBounds().left, slotRegion2.getBounds().top, myBitmap, false);

                                int width = myBitmap.getWidth();
                                int height = myBitmap.getHeight();
                                float boxw=slotRegion2.getBounds().right-slotRegion2.getBounds().left;
                                float boxh=slotRegion2.getBounds().bottom-slotRegion2.getBounds().top;
                                float sw=boxw/width;
                                float sh=boxh/height;
                                float s=Math.max(sw,sh);
                                t.setInitialWidth(width*s);
                                t.setInitialHeight(height*s);
                                t.setWidth(width*s);
                                t.setHeight(height*s);
                                    t.updateCorners();
                                items[i] = t;
                            } else if (i == 3) {
                                ScalableSticker t = new ScalableSticker(getContext(), slotRegion3.getBounds().left, slotRegion3.getBounds().top, myBitmap, false);
                                int width = myBitmap.getWidth();
                                int height = myBitmap.getHeight();
                                float boxw=slotRegion3.getBounds().right-slotRegion3.getBounds().left;
                                float boxh=slotRegion3.getBounds().bottom-slotRegion3.getBounds().top;
                                float sw=boxw/width;
                                float sh=boxh/height;
                                float s=Math.max(sw,sh);
                                t.setInitialWidth(width*s);
                                t.setInitialHeight(height*s);
                                t.setWidth(width*s);
                                t.setHeight(height*s);
                                    t.updateCorners();
                                items[i] = t;

                            }

                    }
                } else {
                    // A single load goes to selectedIndex. If that is -1, the bitmap is still
                    // decoded but no branch stores it.
                    Bitmap myBitmap = ImageUtils.decodeSampledBitmap(
                            currentImagePath, (int) (displayMetrics.widthPixels * .5f), (int) (displayMetrics.heightPixels * .5f));
                    if (selectedIndex == 0) {
                        ScalableSticker t = new ScalableSticker(getContext(), slotRegion0.getBounds().left, slotRegion0.getBounds().top, myBitmap, false);
                        int width = myBitmap.getWidth();
                        int height = myBitmap.getHeight();

                        float boxw=slotRegion0.getBounds().right-slotRegion0.getBounds().left;
                        float boxh=slotRegion0.getBounds().bottom-slotRegion0.getBounds().top;
                        float sw=boxw/width;
                        float sh=boxh/height;
                        float s=Math.max(sw,sh);
                        t.setInitialWidth(width*s);
                        t.setInitialHeight(height*s);
                        t.setWidth(width*s);
                        t.setHeight(height*s);
                            t.updateCorners();
                        // Replaces any sticker already in the slot, which discards its position,
                        // size and rotation.
                        items[selectedIndex] = t;

                    } else if (selectedIndex == 1) {
                        ScalableSticker t = new ScalableSticker(getContext(), slotRegion1.getBounds().left, slotRegion1.getBounds().top, myBitmap, false);
                        int width = myBitmap.getWidth();
                        int height = myBitmap.getHeight();
                        float boxw=slotRegion1.getBounds().right-slotRegion1.getBounds().left;
                        float boxh=slotRegion1.getBounds().bottom-slotRegion1.getBounds().top;
                        float sw=boxw/width;
                        float sh=boxh/height;
                        float s=Math.max(sw,sh);
                        t.setInitialWidth(width*s);
                        t.setInitialHeight(height*s);
                        t.setWidth(width*s);
                        t.setHeight(height*s);
                            t.updateCorners();
                        items[selectedIndex] = t;

                    } else if (selectedIndex == 2) {
                        ScalableSticker t = new ScalableSticker(getContext(), slotRegion2.getBounds().left, slotRegion2.getBounds().top, myBitmap, false);
                        int width = myBitmap.getWidth();
                        int height = myBitmap.getHeight();
                        float boxw=slotRegion2.getBounds().right-slotRegion2.getBounds().left;
                        float boxh=slotRegion2.getBounds().bottom-slotRegion2.getBounds().top;
                        float sw=boxw/width;
                        float sh=boxh/height;
                        float s=Math.max(sw,sh);
                        t.setInitialWidth(width*s);
                        t.setInitialHeight(height*s);
                        t.setWidth(width*s);
                        t.setHeight(height*s);
                            t.updateCorners();
                        items[selectedIndex] = t;

                    } else if (selectedIndex == 3) {
                        ScalableSticker t = new ScalableSticker(getContext(), slotRegion3.getBounds().left, slotRegion3.getBounds().top, myBitmap, false);
                        int width = myBitmap.getWidth();
                        int height = myBitmap.getHeight();
                        float boxw=slotRegion3.getBounds().right-slotRegion3.getBounds().left;
                        float boxh=slotRegion3.getBounds().bottom-slotRegion3.getBounds().top;
                        float sw=boxw/width;
                        float sh=boxh/height;
                        float s=Math.max(sw,sh);
                        t.setInitialWidth(width*s);
                        t.setInitialHeight(height*s);
                        t.setWidth(width*s);
                        t.setHeight(height*s);
                            t.updateCorners();
                        items[selectedIndex] = t;

                    }

                }
                // Cleared after either path, so a later layout pass does not reload the images and
                // reset the stickers.
                pendingLoad = false;
            }


    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first. With the no-op listener, this has no effect on
        // the handling below.
        gestureDetector.onTouchEvent(event);
         // currentX/currentY is this event's position. touchX/touchY still hold the previous
         // position until the move branch updates them.
         currentX = event.getX();
         currentY = event.getY();
        // The sticker selected before this event receives every event, including an ACTION_DOWN
        // that may then select a different slot.
        if(selectedIndex>=0&&items[selectedIndex]!=null)
            items[selectedIndex].handleTouch(event);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                touchX = event.getX();
                touchY = event.getY();
                downX = touchX;
                downY = touchY;

                // Regions are tested in order 0 to 3, and the first slot that contains the point
                // wins. A point in a margin gap matches none and clears the selection.
                if (slotRegion0.contains((int)touchX,(int)touchY))
                  selectedIndex = 0;

                else if(slotRegion1.contains((int)touchX,(int)touchY))

                    selectedIndex = 1;
                 else if(slotRegion2.contains((int)touchX,(int)touchY))

                    selectedIndex = 2;

              else if(slotRegion3.contains((int)touchX,(int)touchY))
                    selectedIndex = 3;


                else
                    selectedIndex = -1;


                // Returning here skips the final invalidate.
                if (selectedIndex < 0 || items[selectedIndex] == null)
                    return true;

                   // Handle checks happen only when the down point lies inside the sticker itself.
                   if(items[selectedIndex].contains(touchX,touchY)){
                     items[selectedIndex].setSelected(true);
                    // The delete handle position becomes the fixed anchor that scale mode pivots
                    // around during the move.
                    anchorX = items[selectedIndex].getDeleteHandleX();
                    anchorY = items[selectedIndex].getDeleteHandleY();
                    itemAngle = items[selectedIndex].getRotation();
                    // Each handle is an independent square test, so overlapping handles can set
                    // more than one flag. The move branch then gives scale priority over rotate,
                    // and rotate over delete.
                    if( touchX <=items[selectedIndex].getDeleteHandleX()+handleRadius&& touchX >=items[selectedIndex].getDeleteHandleX()-handleRadius &&    touchY <=items[selectedIndex].getDeleteHandleY()+handleRadius&& touchY >=items[selectedIndex].getDeleteHandleY()-handleRadius 
                    )  deleteZone=true;
                    else
                    deleteZone=false;
                    if( touchX <=items[selectedIndex].getRotateHandleX()+handleRadius&& touchX >=items[selectedIndex].getRotateHandleX()-handleRadius &&
                    touchY <=items[selectedIndex].getRotateHandleY()+handleRadius&& touchY >=items[selectedIndex].getRotateHandleY()-handleRadius
                     )   rotateMode=true;
                       else rotateMode=false;
                     if( touchX <=items[selectedIndex].getScaleHandleX()+handleRadius&& touchX >=items[selectedIndex].getScaleHandleX()-handleRadius &&
                    touchY <=items[selectedIndex].getScaleHandleY()+handleRadius&& touchY >=items[selectedIndex].getScaleHandleY()-handleRadius
                     )  scaleMode=true;
                 else scaleMode=false;
                 }
                  else  items[selectedIndex].setSelected(false);


            }
            // dx and dy are measured from the previous event, not from the down point, so a drag
            // is applied as a series of small steps.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float dx=currentX -touchX;
                float dy=currentY -touchY;
                if (selectedIndex >= 0&&items[selectedIndex]!=null) {
                    // A locked sticker ignores moves. Returning early here also leaves
                    // touchX/touchY at their old values.
                    if(items[selectedIndex].locked){
                    invalidate();
                         return true;}
                    // A non-transformable sticker gets no changes, but the last touch point below
                    // is still updated.
                    if(items[selectedIndex].isTransformable()) {
                        if (scaleMode) {
                          // Resize from the scale handle using the rotated corner positions around the drag midpoint.
                          float midX = (anchorX + currentX) / 2;
                         float midY = (anchorY + currentY) / 2;
                        // halfDistance is half the anchor-to-finger diagonal. Anchor (100,100) and
                        // finger (300,250) give midpoint (200,175), distance 250 and halfDistance
                        // 125.
                        float halfDistance = (float) Math.sqrt(Math.pow((currentX - anchorX), 2) + Math.pow((currentY - anchorY), 2)) / 2f;
                        // -0.017453293 is minus pi over 180, so this turns the saved angle in
                        // degrees into negated radians.
                        double rad = -0.017453293 * itemAngle;
                         double rotationAngle = 180 - Math.toDegrees(ImageUtils.angleBetween(midX - (float) (
                         Math.sin(rad) * halfDistance), midY -
                             (float) (Math.cos(rad) * halfDistance), currentX, currentY, midX, midY));
                        double rotationAngleTemp = itemAngle + 180f + rotationAngle;
                         rotationAngleTemp *= -0.017453293;
                         // The point (x, y) lies halfDistance from the midpoint, on the circle
                         // whose diameter is the anchor-to-finger line. Any such point forms a
                         // right angle with the two ends, so its distances to them are the sides
                         // of a rectangle with that diagonal.
                         float x =
                       (midX - (float) (Math.sin(rotationAngleTemp) * halfDistance));
                             float y =
                            (midY -
                             (float) (Math.cos(rotationAngleTemp) * halfDistance));
                         // anchorToCorner is the distance from the delete handle to the derived
                         // corner and becomes the height. fingerToCorner is the distance from the
                         // finger to that corner and becomes the width.
                          float anchorToCorner = (float) Math.sqrt(Math.pow((anchorX - x), 2) + Math.pow((anchorY - y), 2));
                         float fingerToCorner = (float) Math.sqrt(Math.pow((currentX - x), 2) + Math.pow((currentY - y), 2));
                          // xT, yT is another point on the same circle, found from rotationAngle
                          // alone, and becomes the sticker's new position.
                          rotationAngleTemp = -rotationAngle * -0.017453293;
                        float xT =
                      (midX - (float) (Math.sin(rotationAngleTemp) * halfDistance));
                      float yT =
                              (midY - (float) (Math.cos(rotationAngleTemp) * halfDistance));
                      // Width and height change only while they stay above getInitialWidth() and
                      // getInitialHeight() respectively. Each axis stops shrinking on its own at that
                      // floor.
                      if(fingerToCorner>items[selectedIndex].getInitialWidth())
                       {items[selectedIndex].setWidth(fingerToCorner);
                            items[selectedIndex].setX(xT);
                              items[selectedIndex].setY(yT);
                                    }
                             if(anchorToCorner>items[selectedIndex].getInitialHeight())
                                  { items[selectedIndex].setHeight(anchorToCorner);
                                     items[selectedIndex].setX(xT);
                                      items[selectedIndex].setY(yT);
                                         }

                        }  else if (rotateMode) {
                             // Rotation pivots on the centre of the sticker's unrotated box,
                             // truncated to whole pixels.
                             int cx = (int) (items[selectedIndex].getX() + items[selectedIndex].getWidth() / 2f);
                          int cy = (int) (items[selectedIndex].getY() + items[selectedIndex].getHeight() / 2f);
                            // The sweep is measured from the down point and added to the angle
                            // saved at ACTION_DOWN. A saved angle of 30 plus a 45 degree sweep
                            // sets 75, however many move events arrive.
                            double angle = ImageUtils.angleBetween(downX, downY, currentX, currentY, cx, cy);
                            int degrees = (int) Math.toDegrees(angle);
                           items[selectedIndex].setRotation((int) itemAngle + degrees);
                           } else if (deleteZone) {
                             // Re-tested on each move, so sliding off the delete handle cancels
                             // the deletion for this gesture.
                             deleteZone =  currentX <=items[selectedIndex].getDeleteHandleX()+handleRadius&&   currentX >=items[selectedIndex].getDeleteHandleX()-handleRadius &&    currentY <=items[selectedIndex].getDeleteHandleY()+handleRadius&&   currentY >=items[selectedIndex].getDeleteHandleY()-handleRadius ;

                          } else  {
                              // Plain drag: the sticker moves by the step since the last event.
                              items[selectedIndex].setX(items[selectedIndex].getX()+dx);
                             items[selectedIndex].setY(items[selectedIndex].getY()+dy);
                         }
                    }

                        // Updated whether or not the sticker is transformable, so the next dx, dy
                        // is again a single step.
                        touchX = currentX;
                        touchY = currentY;

                }
            }
            // Returning here when no sticker is selected also skips resetting the mode flags.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (selectedIndex < 0 || items[selectedIndex] == null)
                    return true;
                // Only the sticker is removed. The slot draws its outline again on the next draw.
                if(deleteZone)
                {items[selectedIndex]=null;

                 }
                // Resetting these makes the next ACTION_DOWN choose its mode afresh.
                itemAngle=0f;
                    deleteZone=false;
                    scaleMode=false;
                    rotateMode=false;
            }


        // Consuming every event keeps ACTION_MOVE and ACTION_UP coming to this view after
        // ACTION_DOWN.
        invalidate();
        return true;
    }

    /**
     * Sets the outline colour that empty slots draw with.
     */
    public void setBoundaryColor(int color) {
        boundaryPaint.setColor(color);
        invalidate();
    }

    /**
     * There is no range check. Pass 0 to 3 or -1, because setImagePath, setZoom and onTouchEvent
     * index items and imagePaths with this value.
     */
    public void setClickedFrameIndex(int i) {
        selectedIndex=i;
    }

    /**
     * The gap is halved before conversion and floored at minMargin: whenever dpToPx(gap/2) is
     * below minMargin, minMargin is used instead.
     */
    public void setGap(float gap) {
        float px = ImageUtils.dpToPx(gap / 2, getContext());
        margin= px >= minMargin ? px : minMargin;
        // Rebuilds the slots at once. Before the first layout, getWidth() and getHeight() are 0,
        // so the paths come from a zero size until onLayout recomputes them.
        computeLayout();
    }

    public void setOnImagePickListener(ImagePickListener listener) {
        this.imagePickListener=listener;
    }

    public void setZoom(float zoom) {
        // With no sticker in the selected slot, the call only repaints.
        if(selectedIndex>=0&&items[selectedIndex]!=null){
            // Size is set relative to getInitialWidth() and getInitialHeight(), not to the current size,
            // so repeated calls do not compound. zoom 0 gives the base, 100 gives 1.5 times it,
            // and -200 gives 0.
            items[selectedIndex].setWidth(items[selectedIndex].getInitialWidth()+ items[selectedIndex].getInitialWidth()*(zoom/200f));
            items[selectedIndex].setHeight(items[selectedIndex].getInitialHeight()+ items[selectedIndex].getInitialHeight()*(zoom/200f));
            // Follows the size setters, the same order onLayout uses after sizing a new sticker.
            items[selectedIndex].updateCorners();

        }
        invalidate();
    }

}
