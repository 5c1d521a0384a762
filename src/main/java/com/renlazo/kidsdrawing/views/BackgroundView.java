package com.renlazo.kidsdrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The manual collage's backdrop: its background colour, or an image stretched over the whole
 * view.
 */
public class BackgroundView extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap image;

    public BackgroundView(Context context) {
        super(context);
    }

    /**
     * Shows the bitmap; path names the file it was saved to, which the view does not need.
     */
    public void setImage(Bitmap bitmap, String path) {
        image = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image != null) {
            canvas.drawBitmap(image, null, new RectF(0, 0, getWidth(), getHeight()), paint);
        }
    }
}
