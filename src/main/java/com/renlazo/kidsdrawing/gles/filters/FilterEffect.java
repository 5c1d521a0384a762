package com.renlazo.kidsdrawing.gles.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * A filter that runs on the CPU. Without a colour matrix it is the identity and hands back the
 * bitmap it is given.
 */
public class FilterEffect {
    private final ColorMatrix colorMatrix;

    public FilterEffect() {
        this(null);
    }

    public FilterEffect(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;
    }

    /**
     * The filtered image. The source stays as it is; the identity returns the source itself.
     */
    public Bitmap apply(Bitmap src) {
        if (colorMatrix == null) {
            return src;
        }
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(result).drawBitmap(src, 0, 0, paint);
        return result;
    }
}
