/*
 * Splits the screen into a top area whose size can be locked to an aspect ratio, a palette
 * directly below it, and a bottom panel along the bottom edge. onMeasure measures the palette and
 * the bottom panel with this view's own specs and takes the height left over. It then fits child 1
 * into that height and the full width, using the ratio chosen by setAspectRatio. onLayout stacks
 * the children from their measured sizes. Calling setAspectRatio triggers a new measure and layout
 * pass, so the top area is resized.
 */
package com.renlazo.kidsdrawing.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Roles come from child index: child 0 is the palette, child 1 the resizeLayout centred at the top,
 * and child 2 the bottomPanel at the bottom.
 */
public class ThreeLayoutCreateViewGroup extends ViewGroup {
    private int aspectRatio = 0;  // 1 = square, 2..5 = fixed ratios, otherwise the whole free space

    public ThreeLayoutCreateViewGroup(Context context) {
        super(context);
    }

    public ThreeLayoutCreateViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeLayoutCreateViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            View palette = getChildAt(0);

            View resizeLayout = getChildAt(1);
            // Placed first because the palette's top is taken from this child's measured height.
            resizeLayout.layout((getMeasuredWidth() - resizeLayout.getMeasuredWidth()) >> 1,
                    0,
                    (getMeasuredWidth() + resizeLayout.getMeasuredWidth()) >> 1,
                    resizeLayout.getMeasuredHeight());

            // Left-aligned, at the child's own measured width.
            palette.layout(0,
                    resizeLayout.getMeasuredHeight(),
                    palette.getMeasuredWidth(),
                    resizeLayout.getMeasuredHeight() + palette.getMeasuredHeight());

            View bottomPanel = getChildAt(2);

            // bottom panel, centred horizontally when narrower than this view
            int outLeft = 0;
            int outTop = 0;
            int outRight = 0;
            int outBottom = 0;
            // A panel at least as wide as this view is stretched to the full width instead; either
            // way, its bottom lands on this view's bottom edge.
            if (bottomPanel.getMeasuredWidth() < getWidth()) {
                outLeft = (getWidth() - bottomPanel.getMeasuredWidth()) / 2;
                outTop = getMeasuredHeight() - bottomPanel.getMeasuredHeight();
                outRight = outLeft + bottomPanel.getMeasuredWidth();
                outBottom = getMeasuredHeight() - bottomPanel.getMeasuredHeight() + bottomPanel.getMeasuredHeight();
            } else {
                outLeft = 0;
                outTop = getMeasuredHeight() - bottomPanel.getMeasuredHeight();
                outRight = getWidth();
                outBottom = getMeasuredHeight() - bottomPanel.getMeasuredHeight() + bottomPanel.getMeasuredHeight();
            }
            bottomPanel.layout(outLeft,
                    outTop,
                    outRight,
                    outBottom);

        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Sets this view's own measured size, which the free-height calculation reads.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {

            View palette = getChildAt(0);
            measureChild(palette, widthMeasureSpec, heightMeasureSpec);

            View bottomPanel = getChildAt(2);
            measureChild(bottomPanel, widthMeasureSpec, heightMeasureSpec);

            int childWidthMode = MeasureSpec.getMode(widthMeasureSpec);
            // Height left for child 1 after the palette and the bottom panel; for example 1200 -
            // (300 + 200) = 700.
            int childHeightSize = getMeasuredHeight() - (getChildAt(0).getMeasuredHeight() +
                    getChildAt(2).getMeasuredHeight());
            int childHeightMode = MeasureSpec.getMode(heightMeasureSpec);
            int topLayoutHeight;
            int topLayoutWidth = getMeasuredWidth();
            if (aspectRatio == 1) {
                // Square: the side is the smaller of the free height and the width, so width 1000
                // and free height 700 give 700x700.
                if (childHeightSize < topLayoutWidth)
                    topLayoutWidth = childHeightSize;
                topLayoutHeight = MeasureSpec.makeMeasureSpec(topLayoutWidth, childHeightMode);
                topLayoutWidth = MeasureSpec.makeMeasureSpec(topLayoutWidth, childWidthMode);
            } else if (aspectRatio == 2) {  //0.75--3:4
                // Keeps height = width * 0.75: with width 1000 and free height 600, 600 < 750, so
                // the width shrinks to int(600*1.3333334)=800 and the area is 800x600.
                if (childHeightSize < topLayoutWidth * 0.75f) {
                    topLayoutWidth = (int) (childHeightSize * 1.3333334f);
                } else {
                    childHeightSize = (int) (topLayoutWidth * 0.75f);
                }
                topLayoutWidth = MeasureSpec.makeMeasureSpec(topLayoutWidth, childWidthMode);
                topLayoutHeight = MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode);
            } else if (aspectRatio == 3) {//1.3333--4:3
                // With room for width * 4/3 the height becomes that. Otherwise the width becomes
                // height * 0.75.
                if (childHeightSize >= topLayoutWidth * 1.3333334f) {
                    childHeightSize = (int) (topLayoutWidth * 1.3333334f);
                } else {
                    topLayoutWidth = (int) (childHeightSize * 0.75f);
                }
                topLayoutWidth = MeasureSpec.makeMeasureSpec(topLayoutWidth, childWidthMode);
                topLayoutHeight = MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode);
            } else if (aspectRatio == 4) {  //0.5625--9:16
                // If the free height is below width * 0.5625, the width becomes height * 16/9.
                // Otherwise the height becomes width * 0.5625.
                if (childHeightSize < topLayoutWidth * 0.5625f) {
                    topLayoutWidth = (int) (childHeightSize * 1.7777778f);
                } else {
                    childHeightSize = (int) (topLayoutWidth * 0.5625f);
                }

                topLayoutWidth = MeasureSpec.makeMeasureSpec(topLayoutWidth, childWidthMode);
                topLayoutHeight = MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode);

            } else if (aspectRatio == 5) {  //1.77778--16:9
                // With room for width * 16/9 the height becomes that. Otherwise the width becomes
                // height * 0.5625.
                if (childHeightSize >= topLayoutWidth * 1.7777778f) {
                    childHeightSize = (int) (topLayoutWidth * 1.7777778f);
                } else {
                    topLayoutWidth = (int) (childHeightSize * 0.5625f);
                }

                topLayoutWidth = MeasureSpec.makeMeasureSpec(topLayoutWidth, childWidthMode);
                topLayoutHeight = MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode);
            } else {
                // Any other value, including the initial 0, gives child 1 the whole width and the
                // whole free height.
                topLayoutWidth = MeasureSpec.makeMeasureSpec(topLayoutWidth, childWidthMode);
                topLayoutHeight = MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode);
            }


            // From this point topLayoutWidth and topLayoutHeight hold MeasureSpecs, not pixel
            // sizes.
            View resizeLayout = getChildAt(1);
            // measureChild still applies child 1's layout params to these specs, so the fitted
            // size reaches the child as its parent size.
            measureChild(resizeLayout, topLayoutWidth, topLayoutHeight);
        }
    }

    /**
     * Stores the ratio code read by onMeasure, asks for a fresh measure and layout so the new
     * ratio takes effect, then schedules a redraw.
     */
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
        forceLayout();
        postInvalidate();
    }
}
