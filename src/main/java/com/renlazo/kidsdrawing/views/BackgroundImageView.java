/*
 * Fills the view with the bg_home drawable, stretched to the view's width and height. The bitmap
 * sits in a static field, so it is decoded once, on the first layout of any instance, and then
 * shared by every instance; later layouts and orientation changes do not reload it. onDraw draws
 * nothing until that load has produced a bitmap. In landscape the image is requested with the
 * view's sides swapped and drawn turned a quarter turn.
 */
package com.renlazo.kidsdrawing.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.renlazo.kidsdrawing.R;
import com.renlazo.kidsdrawing.drawables.BitmapLoader;

public class BackgroundImageView extends View {

    /**
     * Static, so every instance shares it; it is only assigned while null, apart from the larger
     * reload.
     */
    private static Bitmap backgroundBitmap;

    private int viewWidth;
    private int viewHeight;

    public BackgroundImageView(Context context) {
        super(context);
    }

    public BackgroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackgroundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if(backgroundBitmap == null) return ;

        Matrix matrix;
        Float scaleX;
        Float scaleY;

        // Turns the pixel size into floats for the scale ratios below.
        scaleX = Float.parseFloat(getWidth()+"");
        scaleY = Float.parseFloat(getHeight()+"");

        Paint paint = new Paint();
        paint.setFilterBitmap(true);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            matrix = new Matrix();
            // Rotating by -90 about (w/2, w/2) moves a w-by-h bitmap onto x 0..h, y 0..w: corner
            // (w,0) goes to the origin and (0,h) to (h,w). The scale then maps the rotated width h
            // to the view width and the rotated height w to the view height.
            matrix.preRotate(-90,(backgroundBitmap.getWidth()/2),(backgroundBitmap.getWidth()/2));
            matrix.postScale(scaleX / backgroundBitmap.getHeight(), scaleY / backgroundBitmap.getWidth());
        } else {
            matrix = new Matrix();
            // Each axis is scaled separately, so the aspect ratio is not kept; a 540x960 bitmap in
            // a 1080x1920 view gets 2.0 on both axes.
            matrix.postScale(scaleX / backgroundBitmap.getWidth(), scaleY / backgroundBitmap.getHeight());
        }
        canvas.drawBitmap(backgroundBitmap, matrix, paint);

    }

    @Override
    protected void onLayout (boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = getWidth();
        viewHeight = getHeight();

        if(backgroundBitmap == null) {

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Width and height are passed swapped because onDraw turns the image a quarter
                // turn.
                backgroundBitmap = BitmapLoader.loadScaledBitmap(getResources(), R.drawable.bg_home,viewHeight,viewWidth);
                if(backgroundBitmap != null) {
                    // reload larger when the decoded bitmap is too small in both dimensions
                    if(backgroundBitmap.getWidth() < viewHeight * 0.75 && backgroundBitmap.getHeight() < viewWidth * 0.75) {
                        backgroundBitmap.recycle();
                        backgroundBitmap = BitmapLoader.loadScaledBitmap(getResources(), R.drawable.bg_home, (int) (viewHeight * 1.5), (int) (viewWidth * 1.5));
                    }
                }
            } else {
                Log.d("requird width -- ",viewWidth + " -- "+viewHeight);
                backgroundBitmap = BitmapLoader.loadScaledBitmap(getResources(), R.drawable.bg_home, viewWidth, viewHeight);
                if(backgroundBitmap != null) {
                    // Example: a 1080x1920 view and a 500x900 result gives 500 < 810 and 900 <
                    // 1440, so it is dropped and 1620x2880 is requested. If only one side is under
                    // 75% the first bitmap stays.
                    if(backgroundBitmap.getWidth() < viewWidth * 0.75 && backgroundBitmap.getHeight() < viewHeight * 0.75) {
                        // Frees the pixels of the discarded bitmap before the second decode.
                        backgroundBitmap.recycle();
                        backgroundBitmap = BitmapLoader.loadScaledBitmap(getResources(), R.drawable.bg_home, (int) (viewWidth * 1.5), (int) (viewHeight * 1.5));
                    }
                }
            }

        }

        if(backgroundBitmap != null) Log.d("bit width -- ",backgroundBitmap.getWidth()+" -- "+backgroundBitmap.getHeight());

    }

}
