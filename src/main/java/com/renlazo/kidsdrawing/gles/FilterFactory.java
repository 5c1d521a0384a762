package com.renlazo.kidsdrawing.gles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import com.renlazo.kidsdrawing.gles.filters.FilterEffect;

public final class FilterFactory {

    /**
     * 1 Original, 2 Grayscale, 3 Sepia, 4 Invert, 5 Bright. The ids are saved with the art, so
     * they never change.
     */
    public static final int[] filterIds = {1, 2, 3, 4, 5};

    private FilterFactory() {
    }

    /**
     * A new filter for the id, never null: id 1 and unknown ids (0 included) give the identity.
     * The third argument is not used.
     */
    public static FilterEffect createFilter(int id, Context context, Bitmap unused) {
        ColorMatrix matrix = new ColorMatrix();
        switch (id) {
            case 2:
                matrix.setSaturation(0);
                break;
            case 3:
                matrix.set(new float[] {
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            case 4:
                matrix.set(new float[] {
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0});
                break;
            case 5:
                matrix.setScale(1.3f, 1.3f, 1.3f, 1);
                break;
            default:
                return new FilterEffect();
        }
        return new FilterEffect(matrix);
    }

    public static Bitmap createThumb(int id, Bitmap src, Context context) {
        return createFilter(id, context, null).apply(src);
    }

    /**
     * Maps a slider position of 0..100 linearly onto min..max.
     */
    public static float computeVignetteValue(int position, float min, float max) {
        return min + (max - min) * position / 100f;
    }
}
