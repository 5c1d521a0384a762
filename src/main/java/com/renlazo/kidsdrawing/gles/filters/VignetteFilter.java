package com.renlazo.kidsdrawing.gles.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

/**
 * Darkens the image towards its edges. Distances are measured from the centre with width and
 * height each counted as 1, so a corner lies at about 0.707. Nothing is darkened up to start, the
 * image turns black at end, and linearly between. Start and end of 1 leave the image as it is.
 */
public class VignetteFilter extends FilterEffect {
    private float vignetteStart = 1;
    private float vignetteEnd = 1;

    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
    }

    public void setVignetteEnd(float vignetteEnd) {
        this.vignetteEnd = vignetteEnd;
    }

    public float getVignetteStart() {
        return vignetteStart;
    }

    public float getVignetteEnd() {
        return vignetteEnd;
    }

    @Override
    public Bitmap apply(Bitmap src) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        // A gradient of radius 1 around (0.5, 0.5), stretched to the image size.
        RadialGradient gradient = new RadialGradient(0.5f, 0.5f, 1,
                new int[] {Color.TRANSPARENT, Color.BLACK},
                new float[] {vignetteStart, vignetteEnd}, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setScale(src.getWidth(), src.getHeight());
        gradient.setLocalMatrix(matrix);
        Paint paint = new Paint();
        paint.setShader(gradient);
        new Canvas(result).drawPaint(paint);
        return result;
    }
}
