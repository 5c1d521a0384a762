/*
 * A horizontal slider: a grey track, a dark fill from the left up to the thumb, and a thumb bitmap
 * centred at thumbCenterX. Touch moves the thumb and reports its position as a 0-100 percentage to
 * an OnPositionChangeListener. setThumb places it from a percentage; when called before the view
 * has a width, onLayout applies the stored value once the size is known. The thumb centre stays
 * half a thumb width from each edge, so the percentage spans the width minus one thumb.
 */
package com.renlazo.kidsdrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renlazo.kidsdrawing.R;
import com.renlazo.kidsdrawing.listeners.OnPositionChangeListener;

public class NameArtPopUpSliderView extends View implements View.OnTouchListener {

    private NinePatchDrawable fillBar;
    private NinePatchDrawable unfillBar;
    private Bitmap thumb;

    /**
     * Thumb centre in view pixels, kept within thumbWidth/2 to width - thumbWidth/2.
     */
    private int thumbCenterX;
    /**
     * Range 0-100; set by touch and by setThumb.
     */
    private float percentage;

    private OnPositionChangeListener listener;

    /**
     * A setThumb value awaiting a non-zero layout; 0 means nothing is pending.
     */
    private float pendingPercentage;

    Paint trackPaint = new Paint();

    public NameArtPopUpSliderView(Context context,Bitmap thumb) {
        super(context);
        loadResources(context);
        this.thumb = thumb;
        // Replaces the default thumb that loadResources has just decoded.
        thumbCenterX = thumb.getWidth() >> 1;
    }

    public NameArtPopUpSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadResources(context);
    }

    public NameArtPopUpSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadResources(context);
    }

    private void loadResources(Context context) {
        fillBar = (NinePatchDrawable) getResources().getDrawable(R.drawable.slider_fill_bar);
        unfillBar = (NinePatchDrawable) getResources().getDrawable(R.drawable.slider_unfill_bar);

        thumb = BitmapFactory.decodeResource(getResources(), R.drawable.na_slider_circle);
        thumbCenterX = thumb.getWidth() >> 1;
    }

    public float getPercentagePosition(){
        return percentage;
    }

    @Override
    protected void onAttachedToWindow() {
        // The touch listener is registered only while attached, so onTouch runs only then.
        setOnTouchListener(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        setOnTouchListener(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        trackPaint.setColor(0xFFCACACA);
        // Track from half a thumb in from each edge, a quarter of the thumb height tall, centred
        // vertically.
        canvas.drawRect(thumb.getWidth()>>1,(getMeasuredHeight()-(int)(thumb.getHeight()*0.25f))>>1,getMeasuredWidth() - (thumb.getWidth()>>1),(getMeasuredHeight()+(int)(thumb.getHeight()*0.25f))>>1,trackPaint);

        trackPaint.setColor(0xFF242134);
        // Fill up to the thumb centre, a fifth of the thumb height, so the track shows above and
        // below it.
        canvas.drawRect(thumb.getWidth()>>1,(getMeasuredHeight()-(int)(thumb.getHeight()*0.2f))>>1,thumbCenterX,(getMeasuredHeight()+(int)(thumb.getHeight()*0.2f))>>1,trackPaint);

        canvas.drawBitmap(thumb,null,new Rect(thumbCenterX - (thumb.getWidth() >> 1),
                (getMeasuredHeight() - thumb.getHeight()) >> 1,
                thumbCenterX - (thumb.getWidth() >> 1) + thumb.getWidth(),
                ((getMeasuredHeight() - thumb.getHeight()) >> 1) + thumb.getHeight()),null);

    }

    @Override
    protected void onLayout (boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);

        if(right-left > 0 && bottom-top > 0){

            // 0 needs no redo: setThumb(0) already puts the centre at half a thumb width, which is
            // right for any width.
            if(pendingPercentage > 0){
                // Example: width 500, thumb 50, 40 percent gives 450*40/100 + 25 = 205.
                thumbCenterX = (int)((getMeasuredWidth()-thumb.getWidth())*pendingPercentage/100) + (thumb.getWidth() >> 1);
                pendingPercentage = 0;
                invalidate();
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height is 1.5 thumb heights, leaving a quarter thumb above and below.
        setMeasuredDimension(measuredWidth,thumb.getHeight() + (int)(thumb.getHeight() * 0.5f));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
       if(event.getAction() == MotionEvent.ACTION_DOWN) {
           // A touch outside the allowed range leaves the thumb where it was, but the percentage
           // is still recomputed and reported.
           if(event.getX() >= (thumb.getWidth() >> 1) && event.getX() <= (getMeasuredWidth() - (thumb.getWidth() >> 1)))
               thumbCenterX = (int)event.getX();
       }
        if(event.getAction() == MotionEvent.ACTION_MOVE){
            if(event.getX() >= (thumb.getWidth() >> 1) && event.getX() <= (getMeasuredWidth() - (thumb.getWidth() >> 1)))
                thumbCenterX = (int)event.getX();
        }

        // Example: width 500, thumb 50, centre 250 gives (225/450)*100 = 50. This runs on every
        // event, the release included, so the listener must be set or this throws
        // NullPointerException.
        percentage = ((float)(thumbCenterX - (thumb.getWidth() >> 1)) / (float)(getMeasuredWidth() - thumb.getWidth()))*100;
        listener.onPositionChanged(percentage);
        invalidate();
        return true;
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener){
        this.listener = listener;
    }

    public void setThumb(float percentage){
        pendingPercentage = percentage;
        this.percentage = percentage;
        // With a measured width of 0 this centre is off, which is why the value is also kept for
        // onLayout.
        thumbCenterX = (int)((getMeasuredWidth()-thumb.getWidth())*pendingPercentage/100) + (thumb.getWidth() >> 1);
        invalidate();
    }

}
