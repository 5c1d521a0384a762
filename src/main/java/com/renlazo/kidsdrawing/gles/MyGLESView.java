package com.renlazo.kidsdrawing.gles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.renlazo.kidsdrawing.gles.filters.FilterEffect;

/**
 * Shows the image through the filter, scaled to fit and centred. Filtering runs on the CPU once
 * per change of image or filter; a filter may come before any image.
 */
public class MyGLESView extends View {
    private Bitmap image;
    private FilterEffect filter = new FilterEffect();
    private Bitmap filtered;
    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public MyGLESView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap image) {
        this.image = image;
        update();
    }

    public void setFilter(FilterEffect filter) {
        this.filter = filter;
        update();
    }

    private void update() {
        filtered = image == null ? null : filter.apply(image);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (filtered == null) {
            return;
        }
        float scale = Math.min((float) getWidth() / filtered.getWidth(),
                (float) getHeight() / filtered.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - filtered.getWidth() * scale) / 2f,
                (getHeight() - filtered.getHeight() * scale) / 2f);
        canvas.drawBitmap(filtered, matrix, paint);
    }
}
