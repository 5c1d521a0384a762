/*
 * Shows a resource bitmap centred in the view, drawn at 1.1 times its size when selected and 0.9
 * otherwise, with a measured size fixed by the bitmap.
 */
package com.renlazo.kidsdrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

public class SelectableIconView extends View {
    private boolean selected;
    private Bitmap bitmap;
    private Paint paint = new Paint();

    public SelectableIconView(Context context, int resId) {
        super(context);
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        paint.setFilterBitmap(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shift is half the space left after scaling, because the minus binds before the
        // shift. A 120px-wide view with a 100px bitmap gives 5 when selected and 15 otherwise.
        Matrix matrix = new Matrix();
        if (selected) {
            matrix.setTranslate(
                    getWidth() - (int) (bitmap.getWidth() * 1.1f) >> 1,
                    getHeight() - (int) (bitmap.getHeight() * 1.1f) >> 1);
            // Scales by 1.1 before that shift, so the scaled bitmap is centred.
            matrix.preScale(1.1f, 1.1f);
        } else {
            matrix.setTranslate(
                    getWidth() - (int) (bitmap.getWidth() * 0.9f) >> 1,
                    getHeight() - (int) (bitmap.getHeight() * 0.9f) >> 1);
            // Scales by 0.9 before that shift, so the scaled bitmap is centred.
            matrix.preScale(0.9f, 0.9f);
        }
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width gets 1.2 times the bitmap and height 1.1, room for the selected 1.1 scale; the
        // measure specs are not consulted.
        setMeasuredDimension((int) (bitmap.getWidth() * 1.2f),
                (int) (bitmap.getHeight() * 1.1f));
    }

    /**
     * Only stores the flag; the new size appears on the next draw.
     */
    public void setPencilSelcected(boolean selected) {
        this.selected = selected;
    }
}
