package com.renlazo.kidsdrawing.drawables;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

public final class BitmapLoader {

    /**
     * Full-size drawables by resource id. No caller recycles them, so one copy serves all.
     */
    private static final SparseArray<Bitmap> cache = new SparseArray<>();

    private BitmapLoader() {
    }

    public static synchronized Bitmap loadBitmap(Context context, int resId) {
        Bitmap bitmap = cache.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            cache.put(resId, bitmap);
        }
        return bitmap;
    }

    /**
     * A fresh bitmap decoded at the largest power-of-two step down that still covers reqWidth x
     * reqHeight, so it may come out smaller than asked. The caller owns and may recycle it.
     */
    public static Bitmap loadScaledBitmap(Resources resources, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    /**
     * The power of two by which a decode of the measured image can shrink and stay at least the
     * requested size. 1000 x 800 asked at 300 x 300 gives 2.
     */
    static int sampleSize(BitmapFactory.Options measured, int reqWidth, int reqHeight) {
        int sample = 1;
        while (measured.outWidth / (sample * 2) >= reqWidth && measured.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }
}
