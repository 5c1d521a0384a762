/*
 * Draws a SelectableIconView, built from the first id in DrawingAssets.mgButtonDrawableIds, into a
 * bitmap under native graphics and measures the horizontal span of visible pixels. The check is
 * that selecting the view draws a wider icon while keeping equal empty margins on the left and
 * right.
 */
package com.renlazo.kidsdrawing.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.renlazo.kidsdrawing.drawables.DrawingAssets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectableIconViewTest {

    /** The magic brush button draws its icon centred, larger while selected. */
    @Test
    public void theIconIsDrawnCentredSelectedOrNot() {
        SelectableIconView view = new SelectableIconView(RuntimeEnvironment.getApplication(), DrawingAssets.mgButtonDrawableIds[0]);
        // A spec of 0 is UNSPECIFIED with size 0, so the view picks its own size, which the next
        // line uses as its bounds.
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The unselected width is taken first, since setPencilSelcected changes what the same view
        // draws.
        int plain = drawnWidth(view);
        view.setPencilSelcected(true);
        assertTrue(drawnWidth(view) > plain);
    }

    /** The width of what the view draws, after checking that it leaves as much room left as right. */
    private static int drawnWidth(View view) {
        // The bitmap matches the laid-out view, and createBitmap throws if that size is zero.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // -1 marks that no visible pixel has been seen yet. left is set only at the first hit, and
        // right is updated at each hit, so it ends on the last visible column.
        int left = -1, right = -1;
        for (int x = 0; x < shot.getWidth(); x++) {
            for (int y = 0; y < shot.getHeight(); y++) {
                if (Color.alpha(shot.getPixel(x, y)) != 0) {
                    if (left < 0) {
                        left = x;
                    }
                    right = x;
                }
            }
        }
        // The margins must match within 1 px. For example, in a 100 px bitmap with left at 20,
        // right must be between 78 and 80.
        assertEquals(left, shot.getWidth() - 1 - right, 1);
        // The span is inclusive: left 20 and right 79 give 60.
        return right - left + 1;
    }
}
