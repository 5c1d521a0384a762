/*
 * Checks the image filters in three ways: thumbnails that FilterFactory makes for each filter id,
 * VignetteFilter on its own, and MyGLESView drawing an image through a FilterChain. Inputs are
 * plain squares of one colour, so each filter's effect shows in a single sampled pixel. Pixels are
 * compared exactly or within a small per-channel tolerance.
 */
package com.renlazo.kidsdrawing.gles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.renlazo.kidsdrawing.gles.filters.FilterChain;
import com.renlazo.kidsdrawing.gles.filters.VignetteFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterTest {
    /**
     * Channels 50, 100 and 200 differ from one another and lie away from both ends, so gray,
     * sepia, inversion and brightening can each be seen.
     */
    private static final int BLUE = Color.rgb(50, 100, 200);

    private static Bitmap filled(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static void assertColor(int r, int g, int b, int actual) {
        // The pixel's hex value is the failure message; each channel may differ from the expected
        // value by at most 2.
        String message = "#" + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(actual) - r) <= 2);
        assertTrue(message, Math.abs(Color.green(actual) - g) <= 2);
        assertTrue(message, Math.abs(Color.blue(actual) - b) <= 2);
    }

    private static int filter(int id) {
        // Samples an inner pixel of a 4 by 4 square, away from the border.
        return FilterFactory.createThumb(id, filled(4, BLUE), RuntimeEnvironment.getApplication()).getPixel(1, 1);
    }

    @Test
    public void eachFilterIdDoesWhatItsNameSays() {
        // Ids 1, 0 and the unknown 99 all return the colour unchanged.
        assertEquals(BLUE, filter(1));
        assertEquals(BLUE, filter(0));
        assertEquals(BLUE, filter(99));

        int gray = filter(2);
        assertTrue(Color.red(gray) == Color.green(gray) && Color.green(gray) == Color.blue(gray));
        assertTrue(Color.red(gray) > 50 && Color.red(gray) < 200);

        int sepia = filter(3);
        assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));

        // Each channel is 255 minus the input: 255-50=205, 255-100=155, 255-200=55.
        assertColor(205, 155, 55, filter(4));

        int bright = filter(5);
        // Every channel must end above its input of 50, 100 or 200.
        assertTrue(Color.red(bright) > 50 && Color.green(bright) > 100 && Color.blue(bright) > 200);
    }

    @Test
    public void vignetteDarkensCornersBetweenItsBoundsAndNothingAtOne() {
        VignetteFilter vignette = new VignetteFilter();
        Bitmap plain = vignette.apply(filled(100, Color.WHITE));
        // With its default bounds the vignette changes neither the corner nor the centre.
        assertEquals(Color.WHITE, plain.getPixel(0, 0));
        assertEquals(Color.WHITE, plain.getPixel(50, 50));

        vignette.setVignetteStart(0.2f);
        vignette.setVignetteEnd(0.6f);
        Bitmap dark = vignette.apply(filled(100, Color.WHITE));
        assertColor(0, 0, 0, dark.getPixel(0, 0));
        assertEquals(Color.WHITE, dark.getPixel(50, 50));
        // The middle of the top edge lies in the fade between fully dark and untouched.
        int edge = dark.getPixel(50, 0);
        assertTrue(Color.red(edge) > 0 && Color.red(edge) < 255);
    }

    @Test
    public void viewShowsImageThroughVignetteThenEffectScaledToFit() {
        MyGLESView view = new MyGLESView(RuntimeEnvironment.getApplication(), null);
        VignetteFilter vignette = new VignetteFilter();
        vignette.setVignetteStart(0.2f);
        vignette.setVignetteEnd(0.5f);
        FilterChain chain = new FilterChain();
        chain.addFilter(vignette);
        chain.addFilter(FilterFactory.createFilter(4, RuntimeEnvironment.getApplication(), null));
        view.setFilter(chain);
        view.setImage(filled(50, BLUE));
        // The 50 by 50 image, scaled to fit 200 by 100, becomes 100 by 100, centred over x 50 to
        // 149.
        view.layout(0, 0, 200, 100);

        Bitmap shown = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        // At the centre the vignette does nothing, and filter 4 inverts BLUE.
        assertColor(205, 155, 55, shown.getPixel(100, 50));
        // Near the image corner the vignette makes black, and filter 4 then turns it white, which
        // proves that the vignette runs first.
        assertColor(255, 255, 255, shown.getPixel(51, 1));
        // x 20 lies left of the scaled image, where nothing is drawn.
        assertEquals(Color.TRANSPARENT, shown.getPixel(20, 50));
    }
}
