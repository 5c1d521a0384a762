/*
 * A colour picker: a square area holding seven colours from black through red to magenta,
 * lightened toward white at the bottom, then a bar shaded from black through the last picked
 * colour to white, then a preview swatch. onMeasure makes the view 60dp taller than wide, and
 * onLayout splits that height into the three rects. Each draw repaints both gradients into
 * offscreen bitmaps, which touch handling samples with getPixel to get the colour under the
 * finger. Moves and the release report the colour to the ColorPickListener.
 */
package com.renlazo.kidsdrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renlazo.kidsdrawing.drawables.ImageUtils;
import com.renlazo.kidsdrawing.listeners.ColorPickListener;

public class ColorTabview2 extends View {

    /**
     * The area's horizontal stops, spaced evenly from left to right.
     */
    private final int[] gradientColors ={Color.BLACK,Color.RED,Color.YELLOW,Color.GREEN,Color.CYAN,Color.BLUE,Color.MAGENTA};
    /**
     * The area's vertical overlay, from opaque white at the bottom to transparent at the top.
     */
    private final int[] alphaColors={Color.WHITE,Color.TRANSPARENT};

    private RectF svRect;
    private RectF hueRect;
    private RectF previewRect;

    private Bitmap svBitmap;
    private Bitmap hueBitmap;
    private Canvas svCanvas;
    private Canvas hueCanvas;

    private float touchX,touchY;

    /**
     * Bar stops; index 1 is replaced by each colour picked in the area, so the bar shades that
     * colour toward black and white.
     */
    private int[] hueColors={Color.BLACK,Color.RED,Color.WHITE};

    private Paint borderPaint;
    private Paint svPaint;
    private Paint huePaint;

    private float padding;

    /**
     * Which region the current gesture started in; only that one is followed by moves, and both
     * are cleared on release.
     */
    private boolean touchingSv,touchingHue;
    private boolean pendingReset;

    private PointF svPoint = new PointF();
    private PointF huePoint = new PointF();

    private ColorPickListener listener;

    private boolean showSvThumbInit =true;
    private boolean showHueThumbInit =true;

    /**
     * Fills the preview swatch and is what the listener receives.
     */
    private int selectedColor=Color.WHITE;

    public ColorTabview2(Context context){
        super(context);
        initPaints();
    }

    public ColorTabview2(Context context, AttributeSet attr){
        super(context, attr);
        initPaints();
    }

    public ColorTabview2(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initPaints();
    }

    private void initPaints() {
        borderPaint=new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ImageUtils.dpToPx(getContext(),1));

        svPaint=new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        svPaint.setStrokeCap(Paint.Cap.ROUND);
        svPaint.setStrokeJoin(Paint.Join.ROUND);

        huePaint=new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        huePaint.setStrokeCap(Paint.Cap.ROUND);
        huePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    private void drawAll(Canvas canvas){
        drawSvArea(canvas);
        drawHueBar(canvas);
    }

    private void drawSvArea(Canvas canvas){
        if (svBitmap == null || svBitmap.getWidth() != (int) svRect.width() + (int) padding) {
            // Created on the first draw, sized to the rect plus one padding, and again when a
            // layout changes the width.
            svBitmap = Bitmap.createBitmap((int) svRect.width() + (int) padding, (int) svRect.height() + (int) padding, Bitmap.Config.ARGB_8888);
            svCanvas = new Canvas(svBitmap);
        }

        Shader shader = new LinearGradient(svRect.left,svRect.top,svRect.right,svRect.top,gradientColors,null, Shader.TileMode.CLAMP);
        svPaint.setShader(shader);
        svCanvas.drawRect(svRect, svPaint);
        shader = new LinearGradient(svRect.left,svRect.bottom,svRect.left,svRect.top,alphaColors,null,Shader.TileMode.CLAMP);
        svPaint.setShader(shader);
        svCanvas.drawRect(svRect, svPaint);
        // The bitmap is placed at svRect.left - padding, which is 0, so its pixel coordinates
        // equal the view's; touch sampling relies on this.
        canvas.drawBitmap(svBitmap,svRect.left-padding,svRect.top-padding,null);
    }

    private void drawHueBar(Canvas canvas){
        if(hueBitmap==null||hueBitmap.getWidth()!=(int)hueRect.width()+(int)padding){
            hueBitmap=Bitmap.createBitmap((int)hueRect.width()+(int)padding,(int)hueRect.height()+(int)padding,Bitmap.Config.ARGB_8888);
            hueCanvas=new Canvas(hueBitmap);
        }
        // The gradient runs corner to corner, so the stops change along both axes.
        Shader shader=new LinearGradient(hueRect.left,hueRect.top,hueRect.right,hueRect.bottom,hueColors,null,Shader.TileMode.CLAMP);
        huePaint.setShader(shader);
        hueCanvas.drawRect(svRect, huePaint);
        // Drawn at (0, hueRect.top - padding), so a bar pixel's bitmap y is its view y minus that
        // offset.
        canvas.drawBitmap(hueBitmap,hueRect.left-padding,hueRect.top-padding,null);
    }

    @Override
    protected void onDraw(Canvas canvas){
        drawAll(canvas);

        canvas.drawRect(svRect, borderPaint);
        canvas.drawRect(hueRect, borderPaint);

        // The thumb rings use the same black stroke as the borders.
        if (showSvThumbInit)
            canvas.drawCircle(svPoint.x, svPoint.y, ImageUtils.dpToPx(getContext(),10), borderPaint);

        if (showHueThumbInit)
            canvas.drawCircle(huePoint.x, huePoint.y, ImageUtils.dpToPx(getContext(),6), borderPaint);

        // The swatch shows the current pick.
        Paint paint=new Paint();
        paint.setColor(selectedColor);
        canvas.drawRect(previewRect,paint);
    }

    @Override
    protected void onLayout (boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // With padding 10dp and bar height 40dp, a view of width W gets the area down to W-50dp,
        // the bar from W-40dp to W, and the preview from W+10dp to W+50dp, leaving 10dp under it
        // in the W+60dp height set by onMeasure.
        padding=ImageUtils.dpToPx(getContext(),10);
        svRect=new RectF();
        svRect.left=padding;
        svRect.top=padding;
        svRect.right=getWidth()-padding;

        int hueHeight = (int) ImageUtils.dpToPx(40,getContext());
        // The area's bottom comes from the width, not the height, so the layout depends on the
        // height onMeasure gives.
        svRect.bottom=getWidth()-padding-(int)ImageUtils.dpToPx(40,getContext());

        hueRect=new RectF();
        hueRect.left=padding;
        hueRect.top=svRect.bottom+padding;
        hueRect.right=getWidth()-padding;
        hueRect.bottom=svRect.bottom+padding+hueHeight;

        previewRect=new RectF();
        // The preview is twice the bar height wide and centred: for W=300 and a 40px bar its left
        // is 110 and right 190.
        previewRect.left=getWidth()/2 - hueHeight;
        previewRect.top=hueRect.bottom + padding;
        previewRect.right=previewRect.left + hueHeight + hueHeight;
        previewRect.bottom=hueRect.bottom + padding + hueHeight;

        // Only on a changed layout, so a plain relayout keeps the thumbs the user placed; the bar
        // thumb at W-20dp lands halfway down the bar.
        if (changed){
            svPoint.x=getWidth()>> 1;
            svPoint.y=(getWidth()>> 1)-ImageUtils.dpToPx(20,getContext());
            huePoint.x=getWidth()>> 1;
            huePoint.y=getWidth()-ImageUtils.dpToPx(20,getContext());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height is always the width plus 60dp, whatever the height spec says.
        setMeasuredDimension(measuredWidth,measuredWidth + (int)ImageUtils.dpToPx(60,getContext()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction()==MotionEvent.ACTION_DOWN){
            touchX=event.getX();
            touchY=event.getY();

            // Strict comparisons, so a touch exactly on an edge falls through to the next test.
            if (touchX>svRect.left&&touchX<svRect.right&&touchY>svRect.top&&touchY<svRect.bottom){
                // Direct view coordinates work because the area bitmap is drawn at the view
                // origin.
                selectedColor=svBitmap.getPixel((int)touchX,(int)touchY);
                touchingSv=true;
                // On a down the ring is drawn 5dp right and down of the finger; during moves it
                // sits exactly under it.
                svPoint.x=touchX + ImageUtils.dpToPx(getContext(),5);
                svPoint.y=touchY + ImageUtils.dpToPx(getContext(),5);

                // The bar gets this as its middle stop on the next draw. The down itself does not
                // notify the listener; a move or the release does.
                hueColors [ 1 ]=selectedColor;
                showSvThumbInit = true;
                invalidate();
            }else if (touchX>hueRect.left&&touchX<hueRect.right&&touchY>hueRect.top&&touchY<hueRect.bottom){
                // The bar's bitmap is drawn one padding above the bar, at the area's bottom.
                selectedColor=hueBitmap.getPixel((int)touchX,(int)(touchY-hueRect.top+padding));
                touchingHue=true;
                huePoint.x=touchX + ImageUtils.dpToPx(getContext(),3);
                huePoint.y=touchY + ImageUtils.dpToPx(getContext(),3);
                showHueThumbInit = true;
                invalidate();
            }

        }else if (event.getAction()==MotionEvent.ACTION_MOVE){
            // Only the region where the gesture began is tracked, so dragging from the area into
            // the bar does not switch to the bar.
            if (touchingSv){
                if (event.getX()>svRect.left&&event.getX()<svRect.right&&event.getY()>svRect.top&&event.getY()<svRect.bottom){
                    svPoint.x=event.getX();
                    svPoint.y=event.getY();
                    // The 10dp added and the 10dp rect origin cancel out, so the colour is sampled
                    // under the finger. Moves outside the area are ignored and keep the last colour.
                    selectedColor=svBitmap.getPixel((int)(svPoint.x + ImageUtils.dpToPx(getContext(),10)-svRect.left),(int)(svPoint.y + ImageUtils.dpToPx(getContext(),10)-svRect.top));
                    // The listener must be set before the user drags; if it is null this throws
                    // NullPointerException.
                    listener.onColorPicked(selectedColor);
                    hueColors [ 1 ]=selectedColor;
                    invalidate();
                }
            }else if (touchingHue){
                if (event.getX()>hueRect.left&&event.getX()<hueRect.right&&event.getY()>hueRect.top&&event.getY()<hueRect.bottom){
                    huePoint.x=event.getX();
                    huePoint.y=event.getY();
                    // The same cancelling offsets as above, with the bar's origin: x stays x, and
                    // y becomes y minus hueRect.top plus padding.
                    selectedColor=hueBitmap.getPixel((int)(huePoint.x + ImageUtils.dpToPx(getContext(),10)-hueRect.left),(int)(huePoint.y+ImageUtils.dpToPx(getContext(),10)-hueRect.top));
                    listener.onColorPicked(selectedColor);
                    invalidate();
                }
            }

        }else if (event.getAction()==MotionEvent.ACTION_UP){
            // A release reports the last colour once if the gesture started in a region.
            if (touchingSv || touchingHue) {
                listener.onColorPicked(selectedColor);
            }else if (pendingReset) {
                listener.onColorPicked(Color.WHITE);
            }

            touchingSv = false;
            touchingHue = false;
            pendingReset = false;
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }

    public void setOnView2ClickListener(ColorPickListener listener){
        this.listener=listener;
    }
}
