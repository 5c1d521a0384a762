/*
 * Draws on a 300 x 300 drawing view with synthetic finger drags in paint, pencil, magic-brush and
 * eraser modes. It then checks chosen pixels of a rendered bitmap for line width, stamp placement
 * and erasing. The stroke list is exported as JSON and replayed into a fresh view, which must
 * render pixel for pixel the same. A second test checks that undo and redo work on whole strokes
 * and that a new stroke after an undo discards the redo.
 */
package com.renlazo.kidsdrawing.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renlazo.kidsdrawing.drawables.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingViewTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Runs before each test, ahead of any view being built.
        ImageUtils.initDensity(context, 5.0f);
    }

    /**
     * Measures and lays the view out at exactly 300 x 300 and renders it once before any touch
     * arrives.
     */
    private DrawingView newView() {
        DrawingView view = new DrawingView(context);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        render(view);
        return view;
    }

    /**
     * The bitmap starts fully transparent, so any pixel no stroke reached reads as 0.
     */
    private static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A finger drag from (x1, y1) to (x2, y2) in 10 px steps.
     */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // One move per 10 px of the longer axis, truncated. From 20 to 280 that gives 26 moves. A
        // tap gives 0 moves, so only the down and the up are sent.
        int steps = (int) (Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1)) / 10);
        // At i = steps the move lands exactly on (x2, y2), the same point as the up.
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void touchesDrawInEveryModeAndTheSavedTouchesRebuildTheSameDrawing() {
        DrawingView view = newView();
        view.setPainting(true);
        view.setPaintColor(Color.RED);
        drag(view, 20, 50, 280, 50);
        // A tap leaves a dot.
        drag(view, 40, 100, 40, 100);

        view.setPainting(false);
        view.setPencil(true);
        view.applyPencilSize();
        view.setPaintColor(Color.BLUE);
        drag(view, 20, 150, 280, 150);

        view.setPencil(false);
        view.setMagicBrush(true);
        // Size 100 draws the stamps at 1.5 times their size, still centred on the line.
        view.setSize(100);
        // The stamps are 72 px, centred on y = 250, so they cover about 214..286.
        drag(view, 20, 250, 280, 250);

        view.setMagicBrush(false);
        view.setErase(true);
        // A vertical wipe at x = 150 that crosses the paint, pencil and magic strokes.
        drag(view, 150, 20, 150, 280);

        Bitmap drawn = render(view);
        assertEquals(Color.RED, drawn.getPixel(60, 50));
        assertEquals(Color.RED, drawn.getPixel(40, 100));
        // The 13 px paint line covers 5 px off its centre; the 2.5 px pencil line does not.
        assertEquals(Color.RED, drawn.getPixel(60, 55));
        assertEquals(Color.BLUE, drawn.getPixel(60, 150));
        assertEquals(0, drawn.getPixel(60, 155));
        // Magic stamps are 48 px brush bitmaps, here 72 px, whose centres sit on the line.
        assertNotEquals(0, Color.alpha(drawn.getPixel(73, 250)));
        // 218 lies inside the stamps' 214..286 band and 290 lies outside it.
        assertNotEquals(0, Color.alpha(drawn.getPixel(73, 218)));
        assertEquals(0, Color.alpha(drawn.getPixel(73, 290)));
        // The eraser wiped where it crossed earlier strokes and nowhere else.
        assertEquals(0, drawn.getPixel(150, 50));
        assertEquals(0, drawn.getPixel(150, 150));
        // At x = 200 the red line is left untouched by the eraser.
        assertEquals(Color.RED, drawn.getPixel(200, 50));

        DrawingView rebuilt = newView();
        rebuilt.setPaintDataFromJSON(view.getJSONPaintData());
        // Five drags give five stored strokes: line, dot, pencil, stamps and eraser.
        assertEquals(5, rebuilt.getJSONPaintData().length);
        assertTrue(drawn.sameAs(render(rebuilt)));
    }

    @Test
    public void undoRemovesTheNewestStrokeAndRedoBringsItBack() {
        DrawingView view = newView();
        view.setPainting(true);
        // No colour is set here, yet the checks below expect red.
        drag(view, 20, 50, 280, 50);
        drag(view, 20, 150, 280, 150);

        view.undo();
        Bitmap afterUndo = render(view);
        assertEquals(Color.RED, afterUndo.getPixel(60, 50));
        assertEquals(0, afterUndo.getPixel(60, 150));
        // Undo removes the newest stroke from the exported data as well as from the picture.
        assertEquals(1, view.getJSONPaintData().length);

        view.redo();
        assertEquals(Color.RED, render(view).getPixel(60, 150));
        assertEquals(2, view.getJSONPaintData().length);

        // A new stroke after an undo leaves nothing to redo.
        view.undo();
        // This new stroke discards the undone one, so the redo below restores nothing.
        drag(view, 20, 250, 280, 250);
        view.redo();
        Bitmap afterNewStroke = render(view);
        assertEquals(0, afterNewStroke.getPixel(60, 150));
        assertEquals(Color.RED, afterNewStroke.getPixel(60, 250));
    }
}
