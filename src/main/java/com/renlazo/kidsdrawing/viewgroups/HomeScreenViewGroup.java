/*
 * Positions four children by index: a background image centred near the top, a centred title, and
 * two buttons anchored from the bottom-right corner. onMeasure sizes each child as a fixed
 * fraction of this view's width and derives its height from that width by a fixed factor, so the
 * proportions follow the screen width. onLayout then places the children from those measured sizes
 * plus offsets that are fractions of this view's width and height. Children are measured only when
 * exactly four are present.
 */
package com.renlazo.kidsdrawing.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class HomeScreenViewGroup extends ViewGroup {

    public HomeScreenViewGroup(Context context) {
        super(context);
    }

    public HomeScreenViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeScreenViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        if (getChildCount() > 0) {
            View bg = getChildAt(0);
            View title = getChildAt(1);
            View createButton = getChildAt(2);
            View helpButton = getChildAt(3);
            // Centred horizontally, with its top at 10% of the height; for a 720-pixel-high view
            // the top is 72.
            bg.layout((getMeasuredWidth()-bg.getMeasuredWidth())>>1,
                    (int) (getMeasuredHeight() * .1f),
                    (getMeasuredWidth() + bg.getMeasuredWidth()) >> 1,
                    (int) (getMeasuredHeight() * .1f) + bg.getMeasuredHeight());

            // Centred vertically and pushed down by 7% of the height.
            title.layout((getMeasuredWidth()-title.getMeasuredWidth())>>1,
                    ((getMeasuredHeight()-title.getMeasuredHeight())>>1)+ (int) (getMeasuredHeight() * .07f),
                    (getMeasuredWidth() + title.getMeasuredWidth()) >> 1,
                    ((getMeasuredHeight())+ title.getMeasuredHeight()>>1)+ (int) (getMeasuredHeight() * .07f));


            // The right edge sits 12% of the width in from the right, and the bottom edge 27% of
            // the height up from the bottom; for a 1280x720 view and a 222x266 child this gives
            // left 1280-222-153=905 and top 720-266-194=260.
            int left = getWidth() - createButton.getMeasuredWidth() - (int) (getMeasuredWidth() * .12f);
            int top = getMeasuredHeight() - createButton.getMeasuredHeight() - (int) (getMeasuredHeight() * .27f);
            int right = left + createButton.getMeasuredWidth();
            int bottom = top + createButton.getMeasuredHeight();

            createButton.layout(left, top, right, bottom);

            // Same anchoring with smaller margins, 8% of the width and 13% of the height, so this
            // child sits nearer the corner.
            left = getWidth() - helpButton.getMeasuredWidth() - (int) (getMeasuredWidth() * .08f);
            top = getMeasuredHeight() - helpButton.getMeasuredHeight() - (int) (getMeasuredHeight() * .13f);
            right = left + helpButton.getMeasuredWidth();
            bottom = top + helpButton.getMeasuredHeight();

            helpButton.layout(left, top, right, bottom);


        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() == 4) {


            // Widths are fractions out of 1280, so on a 1280-wide view this child is 743 wide and
            // int(743*0.7873)=584 high; on a 640-wide view it is 371 by 292.
            int childWidthSize = getMeasuredWidth() * 743 / 1280;
            int childHeightSize = (int) ((childWidthSize) * 0.7873f);
            int childWidthMode = MeasureSpec.getMode(widthMeasureSpec);
            int childHeightMode = MeasureSpec.getMode(heightMeasureSpec);
            // The sizes keep the parent's modes and are handed to measureChild as the parent spec,
            // so each child's layout params still decide how that size is applied.
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode);
            measureChild(getChildAt(0), childWidthMeasureSpec, childHeightMeasureSpec);

            // On a 1280-wide view this child is 376 by int(376*1.2713)=478.
            childWidthSize = getMeasuredWidth() * 376 / 1280;
            childHeightSize = (int) ((childWidthSize) * 1.2713f);
            childWidthMode = MeasureSpec.getMode(widthMeasureSpec);
            childHeightMode = MeasureSpec.getMode(heightMeasureSpec);
            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode);
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode);
            measureChild(getChildAt(1), childWidthMeasureSpec, childHeightMeasureSpec);


            // On a 1280-wide view this child is 222 by 266, the size used in the layout example
            // for the first button.
            childWidthSize = getMeasuredWidth() * 222 / 1280;
            childHeightSize = (int) ((childWidthSize) * 1.2027f);
            childWidthMode = MeasureSpec.getMode(widthMeasureSpec);
            childHeightMode = MeasureSpec.getMode(heightMeasureSpec);
            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode);
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode);
            measureChild(getChildAt(2), childWidthMeasureSpec, childHeightMeasureSpec);

            // On a 1280-wide view this child is 594 by int(594*0.35)=207.
            childWidthSize = (getMeasuredWidth() * 594) / 1280;
            childHeightSize = (int) (childWidthSize * 0.35f);
            childWidthMode = MeasureSpec.getMode(widthMeasureSpec);
            childHeightMode = MeasureSpec.getMode(heightMeasureSpec);
            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode);
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode);
            measureChild(getChildAt(3), childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }
}
