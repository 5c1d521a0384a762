/*
 * Stacks three children vertically: child 0 is pinned to the top, child 1 to the bottom, and child
 * 2 fills the band between them. onMeasure sizes the two overlays first so their heights can be
 * subtracted from this view's height before child 2 is measured. onLayout then places each child
 * from those measured heights. With fewer than three children, neither method measures or lays out
 * any child.
 */
package com.renlazo.kidsdrawing.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CropViewGroup extends ViewGroup {
    public CropViewGroup(Context context) {
        super(context);
    }

    public CropViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        if (getChildCount() > 2) {
            View topOverlay = getChildAt(0);
            // Overlays span the full width of this view, whatever width they measured.
            topOverlay.layout(0, 0, getMeasuredWidth(), topOverlay.getMeasuredHeight());

            View bottomOverlay = getChildAt(1);
            bottomOverlay.layout(0, getMeasuredHeight() - bottomOverlay.getMeasuredHeight(), getMeasuredWidth(),
                    getMeasuredHeight());


            View imageLayout = getChildAt(2);
            // Bounds come from the overlay heights, not from child 2's own measured height, so it
            // always fills the gap exactly.
            imageLayout.layout(0,
                    topOverlay.getMeasuredHeight(),
                    getMeasuredWidth(),
                    getMeasuredHeight() - bottomOverlay.getMeasuredHeight());

        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Sets this view's own measured size, which the height subtraction below reads.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getChildCount() > 2) {

            View topOverlay = getChildAt(0);
            measureChild(topOverlay, widthMeasureSpec, heightMeasureSpec);

            View bottomOverlay = getChildAt(1);
            measureChild(bottomOverlay, widthMeasureSpec, heightMeasureSpec);

            // the image gets the height left between the two overlays
            int childHeightSize = getMeasuredHeight() - (getChildAt(0).getMeasuredHeight() +
                    getChildAt(1).getMeasuredHeight());

            // For example, 1000 - (150 + 200) = 650, passed on with the parent's height mode.
            int childHeightMode = MeasureSpec.getMode(heightMeasureSpec);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize,
                    childHeightMode);

            View imageLayout = getChildAt(2);
            measureChild(imageLayout, widthMeasureSpec, childHeightMeasureSpec);
        }


    }
}
