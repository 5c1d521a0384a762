/*
 * Runs one parameterised test over five photo frame views. Each row supplies a factory and a setup
 * that sets a 10 px gap, selects slot 0 and gives that slot a photo path. The test draws the view
 * at 600 x 600 and finds the photo by its exact colour. It then uses the centroid of those pixels
 * as the touch point to move the photo, grow it with its resize handle and remove it with its
 * delete handle. The slot's sticker is read by reflection, both for its handle positions and to
 * confirm that the slot is empty at the end.
 */
package com.renlazo.kidsdrawing.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.renlazo.kidsdrawing.ScalableSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Each frame view, laid out at 600 x 600 and given a photo for its first slot, draws it there;
 * dragging the photo moves it, dragging its resize handle grows it and a tap on its delete handle
 * empties the slot.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameViewsTest {
    private static final int SIZE = 600;
    /**
     * A colour the frames themselves do not draw, so matching it exactly picks out photo pixels.
     */
    private static final int PHOTO = Color.rgb(20, 180, 90);

    /**
     * The first item of each row names the run and the other two go to the constructor.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> views() {
        return Arrays.asList(
                row("CollageView", CollageView::new, (v, path) -> {
                    CollageView view = (CollageView) v;
                    view.setGap(10);
                    view.setClickedFrameIndex(0);
                    // Every row does the same three steps: gap 10, slot 0 selected, then the photo
                    // path with false.
                    view.setImagePath(path, false);
                }),
                row("FrameCollageView", FrameCollageView::new, (v, path) -> {
                    FrameCollageView view = (FrameCollageView) v;
                    view.setGap(10);
                    view.setClickedFrameIndex(0);
                    view.setImage(path, false);
                }),
                row("ShapeFrameView", ShapeFrameView::new, (v, path) -> {
                    ShapeFrameView view = (ShapeFrameView) v;
                    view.setGap(10);
                    view.setClickedFrameIndex(0);
                    view.setImagePath(path, false);
                }),
                row("ShapeFrameView2", ShapeFrameView2::new, (v, path) -> {
                    ShapeFrameView2 view = (ShapeFrameView2) v;
                    view.setGap(10);
                    view.setClickedFrameIndex(0);
                    view.setImage(path, false);
                }),
                row("PhotoFrameView", c -> new PhotoFrameView(c, new String[3]), (v, path) -> {
                    PhotoFrameView view = (PhotoFrameView) v;
                    view.setGap(10);
                    view.setClickedFrameIndex(0);
                    view.setImagePaths(path, false);
                }));
    }

    private static Object[] row(String name, Function<Context, View> create, BiConsumer<View, String> givePhoto) {
        return new Object[] {name, create, givePhoto};
    }

    private final Function<Context, View> create;
    private final BiConsumer<View, String> givePhoto;

    public FrameViewsTest(String name, Function<Context, View> create, BiConsumer<View, String> givePhoto) {
        this.create = create;
        this.givePhoto = givePhoto;
    }

    @Test
    public void drawsPhotoInSlotAndDragsMoveResizeAndDelete() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A 90 x 60 solid photo is saved as a PNG, because each view loads its photo from a path.
        Bitmap photo = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        View view = create.apply(context);
        // The photo is given before measure and layout, so its placement uses the 600 x 600 size.
        givePhoto.accept(view, file.getPath());
        view.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, SIZE, SIZE);

        // The photo shows, clipped to its slot: the sticker box covers more than the slot, and
        // the gap at the view's corner stays clear.
        ScalableSticker sticker = sticker(view);
        Bitmap shot = render(view);
        long count = 0, sumX = 0, sumY = 0;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                if (shot.getPixel(x, y) == PHOTO) {
                    count++;
                    sumX += x;
                    sumY += y;
                }
            }
        }
        // The area of the sticker box that lies inside the view, clamped at the right and bottom
        // edges. Fewer than 90% of those pixels being photo shows the slot clips the photo.
        float boxArea = (Math.min(SIZE, sticker.getX() + sticker.getWidth()) - sticker.getX())
                * (Math.min(SIZE, sticker.getY() + sticker.getHeight()) - sticker.getY());
        assertTrue(count > 5000 && count < 0.9 * boxArea);
        assertNotEquals(PHOTO, shot.getPixel(1, 1));
        float cx = (float) sumX / count, cy = (float) sumY / count;
        // The centroid must itself be a photo pixel, so it serves as a touch point inside the
        // photo.
        assertEquals(PHOTO, shot.getPixel((int) cx, (int) cy));

        // A drag from inside the photo moves it, here until its resize handle is at (cx, cy).
        float x0 = sticker.getX(), y0 = sticker.getY();
        // The offset that would carry the resize handle onto (cx, cy). Dragging from inside the
        // photo moves the photo by that offset.
        float dx = cx - sticker.getScaleHandleX(), dy = cy - sticker.getScaleHandleY();
        drag(view, cx, cy, dx, dy);
        assertEquals(x0 + dx, sticker.getX(), 1);
        assertEquals(y0 + dy, sticker.getY(), 1);

        // Dragging the resize handle 40 px down-right grows the photo by 40 px each way, its
        // top-left corner staying put.
        float width = sticker.getWidth(), height = sticker.getHeight(), x1 = sticker.getX(), y1 = sticker.getY();
        // The resize handle now sits at (cx, cy), so this drag moves the handle itself.
        drag(view, cx, cy, 40, 40);
        assertEquals(width + 40, sticker.getWidth(), 1);
        assertEquals(height + 40, sticker.getHeight(), 1);
        assertEquals(x1, sticker.getX(), 1);
        assertEquals(y1, sticker.getY(), 1);

        // Bring the delete handle to (cx, cy) and tap it: the slot is empty again.
        drag(view, cx, cy, cx - sticker.getDeleteHandleX(), cy - sticker.getDeleteHandleY());
        touch(view, MotionEvent.ACTION_DOWN, cx, cy);
        touch(view, MotionEvent.ACTION_UP, cx, cy);
        assertNull(sticker(view));
        Bitmap after = render(view);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Every pixel is checked, so any photo pixel still drawn fails the test.
                assertNotEquals(PHOTO, after.getPixel(x, y));
            }
        }
    }

    /**
     * The sticker in the view's first slot (every frame view keeps its slots in one array).
     */
    private static ScalableSticker sticker(View view) throws IllegalAccessException {
        // Reads only fields declared on the view's own class, and takes element 0 of the first
        // ScalableSticker[] field found.
        for (Field field : view.getClass().getDeclaredFields()) {
            if (field.getType() == ScalableSticker[].class) {
                field.setAccessible(true);
                return ((ScalableSticker[]) field.get(view))[0];
            }
        }
        // Fails the test when the view's class declares no sticker array.
        throw new AssertionError("no sticker array");
    }

    private static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Takes an offset rather than an end point: a down at (x, y), a move halfway, a move to the
     * full offset, then the up.
     */
    private static void drag(View view, float x, float y, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private static void touch(View view, int action, float x, float y) {
        // A single-pointer event at time 0, recycled once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
