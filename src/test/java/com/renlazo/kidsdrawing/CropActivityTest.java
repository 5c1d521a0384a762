/*
 * Drives CropActivity under Robolectric with a real PNG on disk and checks the result it hands
 * back. Each test writes an image to the cache folder and starts the activity with that path in
 * the "image" extra. It then either taps Save or inspects the crop view. Saving runs an AsyncTask,
 * so save() makes that task run inline and then drains the main looper before any assertion.
 * Results come from the static CropActivity.croppedBitmap and savedPath, which each save
 * overwrites, so a test must read them right after its own save.
 */
package com.renlazo.kidsdrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renlazo.kidsdrawing.views.CropView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Native graphics mode gives real pixel data, which the colour checks and the PNG round trip
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    /** A 400x300 PNG, red above its middle and blue below. */
    private static String writeImage() throws IOException {
        Bitmap image = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // Covers rows 0 to 149, the top half of the 300-pixel height; the rest stays blue.
        canvas.drawRect(0, 0, 400, 150, red);
        return writePng(image);
    }

    private static String writePng(Bitmap image) throws IOException {
        // Every call writes the same photo.png, so a later image replaces an earlier one.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static CropActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("image", path);
        // setup() takes the activity through create, start, resume and visible before the test
        // touches it, so its views are laid out.
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    private static void press(View button) {
        // Down and up share one time and the point (1,1) inside the button, so the button gets one
        // complete tap through its touch handling.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Taps the top bar's Save button and lets the save task run to its end. */
    private static void save(CropActivity activity) {
        // Makes AsyncTask work run straight on the calling thread instead of on a background
        // executor, so the save finishes inside performClick.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Save is found by position: the top bar is the first child of the layout that holds the
        // crop view's container, and Save is that bar's second child. Reordering that layout
        // breaks this lookup.
        ViewGroup topBar = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.cropViewLayout).getParent()).getChildAt(0);
        topBar.getChildAt(1).performClick();
        // Runs anything the task posted back to the main thread, so the finish and the result
        // checked by the tests have happened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesTheSquareCropAndHandsItBack() throws IOException {
        CropActivity activity = open(writeImage());
        save(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap cropped = CropActivity.croppedBitmap;
        // More than 10 pixels wide rules out an empty or degenerate crop.
        assertTrue(cropped.getWidth() > 10);
        assertEquals(cropped.getWidth(), cropped.getHeight());
        // The crop starts centred on the image, so it holds red above blue.
        assertEquals(Color.RED, cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 4));
        assertEquals(Color.BLUE, cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() * 3 / 4));
        // The crop is also written to disk, and savedPath must name an existing file.
        assertTrue(new File(CropActivity.savedPath).isFile());
    }

    @Test
    public void rotatingTurnsTheResult() throws IOException {
        CropActivity right = open(writeImage());
        // Turning right moves the red top to the right side and the blue bottom to the left, which
        // the samples at 1/4 and 3/4 of the width check.
        press(right.findViewById(R.id.cropRotateRightImageButton));
        save(right);
        Bitmap cropped = CropActivity.croppedBitmap;
        assertEquals(Color.BLUE, cropped.getPixel(cropped.getWidth() / 4, cropped.getHeight() / 2));
        assertEquals(Color.RED, cropped.getPixel(cropped.getWidth() * 3 / 4, cropped.getHeight() / 2));

        // A fresh activity starts unrotated and this save replaces croppedBitmap; turning left
        // puts red on the left and blue on the right.
        CropActivity left = open(writeImage());
        press(left.findViewById(R.id.cropRotateLeftImageButton));
        save(left);
        cropped = CropActivity.croppedBitmap;
        assertEquals(Color.RED, cropped.getPixel(cropped.getWidth() / 4, cropped.getHeight() / 2));
        assertEquals(Color.BLUE, cropped.getPixel(cropped.getWidth() * 3 / 4, cropped.getHeight() / 2));
    }

    /** On a dense screen, an image shown less than the 100 dp crop high gets a smaller square crop inside it. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void aShortImageGetsASquareCropInsideIt() throws IOException {
        Bitmap image = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GREEN);
        save(open(writePng(image)));
        Bitmap cropped = CropActivity.croppedBitmap;
        assertEquals(cropped.getWidth(), cropped.getHeight());
        // Pixel (0,0) being green shows that the whole crop, corner included, lies inside the
        // image and not in the area around it.
        assertEquals(Color.GREEN, cropped.getPixel(0, 0));
    }

    /** Cropping with no rotation leaves the shown image drawable. */
    @Test
    public void theImageStillDrawsAfterACrop() throws IOException {
        CropActivity activity = open(writeImage());
        CropView view = (CropView) ((ViewGroup) activity.findViewById(R.id.cropViewLayout)).getChildAt(0);
        // Called only for its effect on the view; the test then checks that the view still shows
        // the image.
        view.getCropB();
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        int red = 0;
        for (int x = 0; x < shown.getWidth(); x++) {
            for (int y = 0; y < shown.getHeight(); y++) {
                int pixel = shown.getPixel(x, y);
                // Counts strongly red, pure-red pixels; blue image pixels and any background fail
                // the zero green and zero blue tests.
                red += Color.red(pixel) > 100 && Color.green(pixel) == 0 && Color.blue(pixel) == 0 ? 1 : 0;
            }
        }
        // Over 10000 such pixels, for example a 100 by 100 block, means the red half is still on
        // screen.
        assertTrue(red > 10000);
    }

    @Test
    public void aFileThatIsNoImageShowsAToastAndFinishesWithoutResult() throws IOException {
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not an image".getBytes());
        }
        // The text file cannot be decoded as an image, so the activity should refuse it during
        // setup.
        CropActivity activity = open(text.getAbsolutePath());

        assertEquals("Unable to Load This Image !", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // There is no result intent at all, so a caller that reads data from the result gets
        // nothing.
        assertNull(shadowOf(activity).getResultIntent());
    }
}
