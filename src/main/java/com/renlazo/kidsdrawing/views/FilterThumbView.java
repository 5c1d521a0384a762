/*
 * Image view for one filter thumbnail that, while its focus flag is set, strokes a yellow
 * rectangle around its own bounds on top of the image it shows.
 */
package com.renlazo.kidsdrawing.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import com.renlazo.kidsdrawing.drawables.ImageUtils;

/**
 * Filter thumbnail that draws a yellow frame while it has the focus.
 */
public class FilterThumbView extends ImageView {
    private boolean filterFocus;
    private Paint paint = new Paint();

    public FilterThumbView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ImageUtils.dpToPx(6, context));
        paint.setColor(Color.YELLOW);
    }

    /**
     * Redraws itself.
     */
    public void setFilterFocus(boolean filterFocus) {
        this.filterFocus = filterFocus;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (filterFocus) {
            // The stroke is centred on the view's edges, so about half of its 6 dp width falls
            // outside the bounds and only the inner half shows.
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
}
