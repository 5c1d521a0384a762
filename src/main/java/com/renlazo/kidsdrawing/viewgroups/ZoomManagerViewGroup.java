/*
 * Holds a single child, measures it with this view's own specs and places it at the top-left
 * corner at its measured size; with any other child count, nothing is measured or laid out.
 * setAspectRatio stores a ratio code and requests a fresh measure, layout and redraw.
 */
package com.renlazo.kidsdrawing.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ZoomManagerViewGroup extends ViewGroup {
    private int aspectRatio = 0;
    public ZoomManagerViewGroup(Context context) {
        super(context);
    }

    public ZoomManagerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomManagerViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 1) {
            View base = getChildAt(0);
            base.layout(0,0,base.getMeasuredWidth(),base.getMeasuredHeight());
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Sets this view's own size before the child is measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() == 1) {
            View mirrorView = getChildAt(0);
            measureChild(mirrorView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Stores the code, marks this view for a new layout pass and schedules a redraw; the call from
     * any thread is covered by postInvalidate.
     */
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
        forceLayout();
        postInvalidate();
    }
}
