/*
 * Turns touches into a zoom level and a pan offset and reports them to a ZoomListener; it does not
 * transform its child itself. A touch listener, set up by every constructor, tracks a one-finger
 * drag and passes events to a ScaleGestureDetector, whose onScale callback on this class updates
 * the scale. Both paths clamp the translation so the centred, zoomed content cannot be panned past
 * its edges. touchMode, scale and the translation fields are shared between the listener and
 * onScale, and touches change nothing until setZoomOn(true) is called.
 */
package com.renlazo.kidsdrawing.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.renlazo.kidsdrawing.drawables.ImageUtils;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * The scale is clamped to this range, so the content is never reported smaller than its
     * unzoomed size.
     */
    private static final float MAX_ZOOM = 8f;
    private static final float MIN_ZOOM = 1f;
    private boolean    zoomEnabled    = false;
    private ZoomMode             touchMode             = ZoomMode.NONE;
    // zoom level
    private float scale          = 1f;
    /**
     * Sign reference for onScale; starting at 0 means the first onScale call after construction
     * leaves the scale unchanged, because a positive factor's sign differs from 0.
     */
    private float lastScaleFactor = 0f;
    // touch position relative to the translation when the drag started
    private float dragStartX  = 0f;
    private float dragStartY  = 0f;
    private float translateX = 0f;
    private float translateY = 0f;
    /**
     * Translation committed at the end of the last drag; each new drag starts from it.
     */
    private float lastTranslateX = 0f;
    private float lastTranslateY = 0f;
    /**
     * Minimum drag in pixels (10 dp) before panning starts; it is set to 0 once a drag passes it
     * and restored on finger up.
     */
    private float touchSlop;
    private ZoomListener   zoomListener;

    public ZoomLayout(Context context) {
        super(context);
        initGestures(context);
    }
    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestures(context);
    }
    public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestures(context);
    }

    private void initGestures(final Context context) {
        touchSlop= ImageUtils.dpToPx(10.0F,context);
        final ScaleGestureDetector detector = new ScaleGestureDetector(context, this);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent event) {
                // While zoom is off, every event is consumed without reaching the detector, so
                // neither a drag nor a pinch changes anything.
                if (!zoomEnabled) {
                    return true;
                }
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        Log.i("ZoomLayout","DOWN");
                        if (scale >= 1f) {
                            touchMode = ZoomMode.DRAG;
                            // Storing the touch point minus the committed translation makes
                            // translate = touch - dragStart continue from where the last drag
                            // ended.
                            dragStartX = event.getX() - lastTranslateX;
                            dragStartY = event.getY() - lastTranslateY;
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        touchMode = ZoomMode.ZOOM;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = ZoomMode.NONE;
                        break;
                    case MotionEvent.ACTION_UP:
                        touchSlop= ImageUtils.dpToPx(10.0F,context);
                        Log.i("ZoomLayout","UP");
                        touchMode = ZoomMode.NONE;
                        lastTranslateX = translateX;
                        lastTranslateY = translateY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == ZoomMode.DRAG) {
                            float tmpX = translateX;
                            float tmpY = translateY;
                            translateX = event.getX() - dragStartX;
                            translateY = event.getY() - dragStartY;
                            // A move whose offsets both stay within the slop of the committed
                            // translation is undone, so small jitter does not pan.
                            if ((Math.abs(Math.abs(translateX)-Math.abs(lastTranslateX))<touchSlop) && ((Math.abs(Math.abs(translateY)-Math.abs(lastTranslateY))<touchSlop ))){
                                translateX=tmpX;
                                translateY=tmpY;
                            }
                            else{
                                if(touchSlop!=0) {
                                    // Once past the slop, the start point is re-based at the
                                    // current touch, so the translation resumes from the committed
                                    // value instead of jumping by the slop distance; zeroing
                                    // touchSlop skips this check for the rest of the drag.
                                    dragStartX = event.getX() - lastTranslateX;
                                    dragStartY = event.getY() - lastTranslateY;
                                    translateX = event.getX() - dragStartX;
                                    translateY = event.getY() - dragStartY;
                                }
                                touchSlop=0;
                            }
                            // avoid panning out of screen area
                            if (translateX  > ((getWidth()  * scale-getWidth())/2)) translateX = ((getWidth()  * scale-getWidth())/2);
                            if (translateX  < -((getWidth()  * scale-getWidth())/2)) translateX = -((getWidth()  * scale-getWidth())/2);
                            if (translateY  > ((getHeight()  * scale-getHeight())/2)) translateY =   ((getHeight() * scale-getHeight())/2);
                            if (translateY  < -((getHeight()  * scale-getHeight())/2)) translateY = -((getHeight()  * scale-getHeight())/2);
                        }
                        break;
                }
                detector.onTouchEvent(event);
                if ((touchMode == ZoomMode.DRAG && scale >= 1f) || touchMode == ZoomMode.ZOOM) {
                    // Stops ancestors from intercepting the drag or pinch, so the gesture stays
                    // with this view.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    float maxTranslateX = ((getContent().getWidth() -(getContent().getWidth() / scale))/2)*scale;
                    Log.i("ZoomLayout","Width: "+getContent().getWidth()+", scale "+scale+", dx "+translateX+", dy "+translateY+",  max "+maxTranslateX);
                    // Runs after the detector has seen this event, so the reported scale already
                    // includes this event's pinch.
                    notifyZoomListener();
                }
                return true;
            }
        });
    }

    private void notifyZoomListener() {
        if (zoomListener != null) {
            zoomListener.onZoomChanged(this.scale, this.translateX, this.translateY);
        }
    }

    private View getContent() {
        return getChildAt(0);
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }
    @Override
    public boolean onScale(final ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        Log.i("ZoomLayout","onScale"+scaleFactor);
        // The factor is multiplied in only when its sign matches the previous one; otherwise the
        // stored factor becomes 0.7, so the next positive factor matches. Scale stays within 1..8,
        // so 6 * 1.5 = 9 is cut to 8.
        if (Math.signum(scaleFactor) == Math.signum(lastScaleFactor)) {
            scale *= scaleFactor;
            scale = Math.max(MIN_ZOOM, Math.min(scale, MAX_ZOOM));
        } else {
            scaleFactor = 0.7f;
        }
        lastScaleFactor=scaleFactor;

        // Re-clamped because zooming out shrinks the allowed range: an offset of 500 at scale 2 on
        // width 1000 is cut to 250 at scale 1.5.
        if (translateX  > ((getWidth()  * scale-getWidth())/2)) translateX = ((getWidth()  * scale-getWidth())/2);
        if (translateX  < -((getWidth()  * scale-getWidth())/2)) translateX = -((getWidth()  * scale-getWidth())/2);
        if (translateY  > ((getHeight()  * scale-getHeight())/2)) translateY = ((getHeight() * scale-getHeight())/2);
        if (translateY  < -((getHeight()  * scale-getHeight())/2)) translateY = -((getHeight()  * scale-getHeight())/2);

        return true;
    }
    @Override
    public boolean onScaleBegin(final ScaleGestureDetector detector) {
        Log.i("ZoomLayout","onScaleBegin");
        return true;
    }
    @Override
    public void onScaleEnd(final ScaleGestureDetector detector) {
        Log.i("ZoomLayout","onScaleEnd");
    }
    private enum ZoomMode {
        NONE,
        DRAG,
        ZOOM
    }
    public void setZoomListener(ZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }
    public void setZoomOn(boolean isOn) {
        this.zoomEnabled = isOn;
    }
    public static interface ZoomListener {
        public void onZoomChanged(float zoom, float dx, float dy);
    }
}
