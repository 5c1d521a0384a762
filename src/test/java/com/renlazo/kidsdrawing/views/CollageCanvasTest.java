/*
 * Drives a collage canvas, laid out at 800 x 800, with synthetic touches to check how stickers and
 * texts are selected, moved, scaled, rotated, flipped, deleted and edited. It also checks that the
 * saved element array and the background record read back unchanged, compared through their Gson
 * JSON. Every test gets its canvas from canvas(), which counts selection-cleared callbacks in the
 * shared field cleared. Touches go through touch(), and drag() and tap() build on it. Steps within
 * a test depend on the selection that earlier steps left behind.
 */
package com.renlazo.kidsdrawing.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.renlazo.kidsdrawing.CropActivity;
import com.renlazo.kidsdrawing.R;
import com.renlazo.kidsdrawing.StickerElement;
import com.renlazo.kidsdrawing.TextElement;
import com.renlazo.kidsdrawing.store_data.BGClass;
import com.renlazo.kidsdrawing.store_data.StickersAndTextClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CollageCanvasTest {
    /**
     * The Robolectric application, shared by every canvas and element that the tests create.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Used only to compare records field by field through their JSON text.
     */
    private final Gson gson = new Gson();
    /**
     * Counts onSelectionCleared calls made by any canvas built by canvas().
     */
    private int cleared;

    /**
     * The anonymous subclass overrides onSelectionCleared so that a test can count the calls. The
     * layout sets the 800 x 800 size that all the expected positions are worked out from.
     */
    private CollageCanvas canvas() {
        CollageCanvas canvas = new CollageCanvas(context) {
            @Override
            public void onSelectionCleared() {
                cleared++;
            }
        };
        canvas.layout(0, 0, 800, 800);
        return canvas;
    }

    /**
     * Builds a single-pointer event at (x, y), sends it through the normal dispatch path, recycles
     * it, and returns whether the canvas consumed it.
     */
    private boolean touch(CollageCanvas canvas, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        boolean consumed = canvas.dispatchTouchEvent(event);
        event.recycle();
        return consumed;
    }

    /**
     * Down, a move to the midpoint, a move to the end, then up, so the canvas sees at least two
     * moves per drag.
     */
    private void drag(CollageCanvas canvas, float fromX, float fromY, float toX, float toY) {
        touch(canvas, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(canvas, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(canvas, MotionEvent.ACTION_MOVE, toX, toY);
        touch(canvas, MotionEvent.ACTION_UP, toX, toY);
    }

    /**
     * A down and an up at the same point with no move in between.
     */
    private void tap(CollageCanvas canvas, float x, float y) {
        touch(canvas, MotionEvent.ACTION_DOWN, x, y);
        touch(canvas, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void stickerAndTextAreSelectedAndWorkedByTouch() {
        CollageCanvas canvas = canvas();
        final TextElement[] edited = new TextElement[1];
        // Records the element that the canvas hands to its text-edit listener.
        canvas.setOnTextEditListener(element -> edited[0] = element);
        // Adding a sticker selects it, so the selected sticker read back next is the new one.
        canvas.addStickerResource(R.drawable.na_cl1);
        StickerElement sticker = canvas.getSeletectedSticker();
        float size = sticker.getWidth();
        // The new sticker is a third of the canvas wide: 266.67. It is placed centred, so it spans
        // 266.67..533.33 with its centre at 400.
        assertEquals(800 / 3f, size, 0.01);
        // (700, 700) lies outside the sticker, so the tap clears the selection.
        tap(canvas, 700, 700);
        assertNull(canvas.getSeletectedSticker());

        // Dragged by its middle, from the canvas centre to (200, 200)
        drag(canvas, 400, 400, 200, 200);
        // A drag that starts on an unselected sticker both selects it and moves it. Moving by -200
        // takes x from 266.67 to 66.67, which equals 200 - size / 2.
        assertSame(sticker, canvas.getSeletectedSticker());
        assertEquals(200 - size / 2, sticker.getX(), 0.01);
        assertEquals(200 - size / 2, sticker.getY(), 0.01);

        // Long enough that its middle is clear of the handles also where text is measured crudely
        TextElement text = new TextElement("Happy birthday, Ann and Lee!", 800, 800, context);
        canvas.addText(text);
        // Adding a text selects it and drops the sticker selection.
        assertSame(text, canvas.getSeletectedTextView());
        assertNull(canvas.getSeletectedSticker());
        float textX = text.getX() + text.getWidth() / 2, textY = text.getY() + text.getHeight() / 2;
        // A tap on the text that is already selected opens it for editing through the listener
        // rather than dragging it.
        tap(canvas, textX, textY);
        assertSame(text, edited[0]);
        // (200, 200) is now the sticker's centre, so the tap moves the selection from the text
        // back to the sticker.
        tap(canvas, 200, 200);
        assertSame(sticker, canvas.getSeletectedSticker());
        assertNull(canvas.getSeletectedTextView());

        // The scale handle dragged twice as far from the centre doubles the size about the centre;
        // the rotate handle (top-right) dragged a quarter turn about the centre turns it 90 degrees.
        drag(canvas, sticker.getScaleHandleX(), sticker.getScaleHandleY(), 200 + size, 200 + size);
        // Width 266.67 doubles to 533.33, and x moves to 200 - 266.67 = -66.67, so the centre
        // stays at 200.
        assertEquals(2 * size, sticker.getWidth(), 0.01);
        assertEquals(200 - size, sticker.getX(), 0.01);
        drag(canvas, sticker.getRotateHandleX(), sticker.getRotateHandleY(), 200 + size, 200 + size);
        assertEquals(90, sticker.getRotation(), 0.01);

        // Only the selected sticker is flipped; the text keeps its state.
        canvas.flipSelected();
        assertTrue(sticker.isFlipped());
        assertFalse(text.isFlipped());

        // A tap on the delete handle removes the sticker and clears the selection
        int clearedBefore = cleared;
        tap(canvas, sticker.getDeleteHandleX(), sticker.getDeleteHandleY());
        // Only the text is left in the saved array.
        assertEquals(1, canvas.getStickersAndTextClassArray().length);
        assertNull(canvas.getSeletectedSticker());
        // Deleting must fire exactly one selection-cleared callback.
        assertEquals(clearedBefore + 1, cleared);
    }

    @Test
    public void savedElementsComeBackTheSameAndTextsTakeTheUserWords() throws Exception {
        CollageCanvas canvas = canvas();
        canvas.addStickerResource(R.drawable.na_cl5);
        StickerElement sticker = canvas.getSeletectedSticker();
        sticker.setX(10.5f);
        sticker.setRotation(30);
        sticker.setAlpha(128);
        sticker.setTiltX(20);
        sticker.applyTint(-90);
        canvas.flipSelected();

        // The photo is written to a real file, so the element carries a path that can be saved and
        // checked.
        File file = new File(context.getFilesDir(), "crop.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StickerElement photo = new StickerElement(context, 5, 6, bitmap, true);
        photo.setEditable(false);
        photo.setFilePath(file.getPath());
        canvas.addSticker(photo);

        TextElement first = new TextElement("Ann", 800, 800, context);
        first.setColor(Color.WHITE);
        first.setFontName("fonts/font3.ttf");
        first.setShadowSize(4);
        first.setTiltY(-10);
        first.setRotation(15);
        canvas.addText(first);
        canvas.addText(new TextElement("Lee", 800, 800, context));

        // The array keeps insertion order: the bundled sticker, the photo, then the two texts.
        StickersAndTextClass[] saved = canvas.getStickersAndTextClassArray();
        assertEquals(505, saved[0].stickerId);
        // The flipped state is saved as -1.
        assertEquals(-1, saved[0].isFlipped);
        assertEquals(30, saved[0].angle, 0);
        assertTrue(saved[1].isFromGallery);
        assertEquals(file.getPath(), saved[1].imagePath);
        // Color.WHITE is 0xFFFFFFFF, which as a signed int is -1.
        assertEquals(-1, saved[2].color);

        CollageCanvas restored = canvas();
        restored.setStickersAndTextClassArray(saved);
        // Comparing the JSON of both arrays requires every field of every element to come back
        // equal.
        assertEquals(gson.toJson(saved), gson.toJson(restored.getStickersAndTextClassArray()));

        // The first text takes the only word, centred where "Ann" was; the second keeps its own
        CollageCanvas named = canvas();
        // Elements keep their indices, so the texts stay at 2 and 3. The one word goes to the
        // first text only.
        named.loadStickersAndTexts(saved, new String[]{"Zed"});
        StickersAndTextClass[] withWords = named.getStickersAndTextClassArray();
        assertEquals("Zed", withWords[2].text);
        assertEquals("Lee", withWords[3].text);
        // The width can change with the new word, but the horizontal centre, xPos + width / 2,
        // must match the saved one.
        assertEquals(saved[2].xPos + saved[2].width / 2, withWords[2].xPos + withWords[2].width / 2, 0.01);
        assertEquals(saved[2].fontName, withWords[2].fontName);
    }

    @Test
    public void backgroundColourAndBundledImageGiveTheirBGClassAndComeBack() {
        CollageCanvas background = canvas();
        // setBackgroundClass(true) is asserted to give a record of type NONE.
        background.setBackgroundClass(true);
        assertEquals(BGClass.NONE, background.getBgClass().type);

        background.setBgColorCode(Color.RED);
        BGClass colour = background.getBgClass();
        assertEquals(BGClass.COLOR, colour.type);
        assertEquals(Color.RED, colour.color);
        // A colour background does not count as a background image.
        assertFalse(background.hasBackgroundImage());

        background.setModeEasy(true);
        // With no bitmap and the bundled resource, the record becomes PRE_GIVEN and carries the
        // easy-mode flag set just before.
        background.loadImage(null, R.drawable.bg37, true);
        BGClass image = background.getBgClass();
        assertEquals(BGClass.PRE_GIVEN, image.type);
        assertEquals(137, image.id);
        assertTrue(image.isEasyMode);
        assertTrue(background.hasBackgroundImage());

        CollageCanvas other = canvas();
        // Setting a record on a fresh canvas and reading it back must give identical JSON, for
        // colour, bundled image and device photo alike.
        other.setBgClass(colour);
        assertEquals(gson.toJson(colour), gson.toJson(other.getBgClass()));
        other.setBgClass(image);
        assertEquals(gson.toJson(image), gson.toJson(other.getBgClass()));

        // The crop screen's result is saved by its file path
        CropActivity.croppedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        CropActivity.savedPath = "/data/crop.png";
        background.loadImage(null, 0, false);
        BGClass photo = background.getBgClass();
        assertEquals(BGClass.FROM_DEVICE, photo.type);
        assertEquals("/data/crop.png", photo.path);
        other.setBgClass(photo);
        assertEquals(gson.toJson(photo), gson.toJson(other.getBgClass()));
        // No element lies under the centre, so the canvas does not consume the down.
        assertFalse(touch(background, MotionEvent.ACTION_DOWN, 400, 400));
    }

    @Test
    public void withTouchOffTouchesPassThroughButEmptySpaceStillClears() {
        CollageCanvas canvas = canvas();
        canvas.addStickerResource(R.drawable.na_cl1);
        StickerElement sticker = canvas.getSeletectedSticker();
        // With touch off, touches on the sticker are not consumed and the sticker stays at x = 800
        // / 3.
        canvas.setTouchEnable(false);
        assertFalse(touch(canvas, MotionEvent.ACTION_DOWN, 400, 400));
        assertFalse(touch(canvas, MotionEvent.ACTION_MOVE, 300, 300));
        assertEquals(800 / 3f, sticker.getX(), 0.01);

        // The editor's synthetic touch far outside the canvas clears the selection before a save
        assertFalse(touch(canvas, MotionEvent.ACTION_DOWN, -1100, -100));
        assertNull(canvas.getSeletectedSticker());
        assertEquals(1, cleared);
        touch(canvas, MotionEvent.ACTION_DOWN, 400, 400);
        // While touch stays off, a down on the sticker does not select it again.
        assertNull(canvas.getSeletectedSticker());

        canvas.setTouchEnable(true);
        // Once touch is back on, the same down is consumed and reselects the sticker.
        assertTrue(touch(canvas, MotionEvent.ACTION_DOWN, 400, 400));
        assertSame(sticker, canvas.getSeletectedSticker());
    }
}
