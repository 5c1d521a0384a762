package com.renlazo.kidsdrawing.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.renlazo.kidsdrawing.listeners.ColorPickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorTabview2Test {

    private final List<Integer> picked = new ArrayList<>();

    private static void touch(ColorTabview2 view, int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    @Test
    public void touchingTheGradientReportsTheColourThere() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorTabview2 view = new ColorTabview2(activity);
        view.setOnView2ClickListener(new ColorPickListener() {
            @Override
            public void onColorPicked(int color) {
                picked.add(color);
            }
        });
        // At density 1 the gradient area spans 10..290 x 10..250: black, red, yellow, green,
        // cyan, blue, magenta from left to right, fading to white towards the bottom.
        activity.setContentView(view, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(360, view.getHeight());
        Bitmap shown = Bitmap.createBitmap(300, 360, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));

        // A tap near the top right picks the purple shown there, between blue and magenta.
        touch(view, MotionEvent.ACTION_DOWN, 280, 30);
        touch(view, MotionEvent.ACTION_UP, 280, 30);
        assertEquals(1, picked.size());
        int purple = picked.get(0);
        assertEquals(shown.getPixel(280, 30), purple);
        assertTrue(Color.red(purple) > 100 && Color.green(purple) < 60 && Color.blue(purple) > 200);

        // Dragging to the top left reports a red on the move and again on release.
        touch(view, MotionEvent.ACTION_DOWN, 280, 30);
        touch(view, MotionEvent.ACTION_MOVE, 40, 30);
        touch(view, MotionEvent.ACTION_UP, 40, 30);
        assertEquals(3, picked.size());
        int red = picked.get(1);
        assertTrue(Color.red(red) > 120 && Color.green(red) < 60 && Color.blue(red) < 60);
        assertEquals(red, (int) picked.get(2));

        // A tap outside the gradient and the bar reports nothing.
        touch(view, MotionEvent.ACTION_DOWN, 150, 330);
        touch(view, MotionEvent.ACTION_UP, 150, 330);
        assertEquals(3, picked.size());

        // The bar, 260..300 high, reports the colour shown under the finger.
        view.draw(new Canvas(shown));
        touch(view, MotionEvent.ACTION_DOWN, 100, 280);
        touch(view, MotionEvent.ACTION_UP, 100, 280);
        assertEquals(shown.getPixel(100, 280), (int) picked.get(3));

        // Laid out wider, a tap near the new right edge reads the colour shown there.
        view.getLayoutParams().width = 400;
        view.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        shown = Bitmap.createBitmap(400, 460, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        touch(view, MotionEvent.ACTION_DOWN, 385, 200);
        touch(view, MotionEvent.ACTION_UP, 385, 200);
        assertEquals(shown.getPixel(385, 200), (int) picked.get(4));
    }
}
