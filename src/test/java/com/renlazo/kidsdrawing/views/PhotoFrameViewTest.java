/*
 * Renders a PhotoFrameView with three empty frames into a 600 by 600 bitmap and finds the leftmost
 * column holding any non-transparent pixel. This checks how setGap moves the frames' outlines in
 * from the view's left edge, both below and above its limit.
 */
package com.renlazo.kidsdrawing.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas drawing write real pixels into the bitmap so that they can be
 * read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFrameViewTest {

    /** Half the gap set, up to 40 dp, lies between the view's edge and its empty frames' outlines. */
    @Test
    public void theGapIsTakenAsGivenUpToItsLimit() {
        PhotoFrameView view = new PhotoFrameView(RuntimeEnvironment.getApplication(), new String[3]);
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 600);
        view.setGap(10);
        // A gap of 10 halves to 5, and the delta of 1 allows for the outline's stroke and
        // antialiasing.
        assertEquals(5, leftmostDrawn(view), 1);
        view.setGap(200);
        // 200 halves to 100, which the limit cuts to 40 dp. That is 40 px at Robolectric's default
        // density.
        assertEquals(40, leftmostDrawn(view), 1);
    }

    private static int leftmostDrawn(View view) {
        Bitmap shot = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // Columns are scanned left to right, each one top to bottom, so the first hit is the
        // leftmost column with any visible pixel. The result is -1 when nothing was drawn.
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 600; y++) {
                if (Color.alpha(shot.getPixel(x, y)) != 0) {
                    return x;
                }
            }
        }
        return -1;
    }
}
