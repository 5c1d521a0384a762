/*
 * Covers two parts of ImageUtils. The first is the time-limited unlock of stickers listed in
 * DrawingAssets.lockedStickerIds, driven by a reward time stored through Prefs. The second is
 * saving bitmaps and reading them back. One save writes into a folder under public Pictures and
 * reports a content URI to a SaveCallback. The other writes into a given directory and returns a
 * file path, which decodeSampledBitmap reads at a reduced size.
 */
package com.renlazo.kidsdrawing.drawables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.renlazo.kidsdrawing.GenericFileProvider;
import com.renlazo.kidsdrawing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {

    /**
     * One hour in milliseconds: 3,600,000.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    @Test
    public void lockedStickersUnlockForOneDayAfterARewardAndOtherIdsNeverLock() {
        Context context = RuntimeEnvironment.getApplication();
        // The last listed id is checked as well as the first, so the list is tested at both ends.
        int locked = DrawingAssets.lockedStickerIds[DrawingAssets.lockedStickerIds.length - 1];
        int free = R.drawable.bg1;
        assertTrue(ImageUtils.isLocked(context, DrawingAssets.lockedStickerIds[0]));
        assertTrue(ImageUtils.isLocked(context, locked));
        assertFalse(ImageUtils.isLocked(context, free));

        // A reward 23 hours ago is still inside the one-day window, so even a listed sticker is
        // free.
        Prefs.put(context, Prefs.rewardTimeKey, Long.valueOf(System.currentTimeMillis() - 23 * HOUR));
        assertFalse(ImageUtils.isLocked(context, locked));
        assertFalse(ImageUtils.isLocked(context, free));

        // At 25 hours the window has passed and the listed sticker locks again; the unlisted id
        // stays free throughout.
        Prefs.put(context, Prefs.rewardTimeKey, Long.valueOf(System.currentTimeMillis() - 25 * HOUR));
        assertTrue(ImageUtils.isLocked(context, locked));
        assertFalse(ImageUtils.isLocked(context, free));
    }

    @Test
    public void savedPngsComeBackThroughTheirUriOrPath() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Registers the app's file provider under its authority, so the content URI from the save
        // can be opened below.
        Robolectric.setupContentProvider(GenericFileProvider.class, context.getPackageName() + ".com.renlazo.kidsdrawing.provider");
        // As on a device, the public Pictures folder lies in external storage.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);

        final Uri[] saved = new Uri[1];
        // The callback runs before saveBitmap returns, since the assertion right after it reads
        // the result with no looper step.
        ImageUtils.saveBitmap("SavedDrawings", "MyDrawing" + ImageUtils.timestamp() + ".png", bitmap, context, new SaveCallback() {
            @Override
            public void onSaved(Uri uri) {
                saved[0] = uri;
            }
        });
        assertEquals("content", saved[0].getScheme());
        assertTrue(saved[0].getPath().endsWith("/Pictures/SavedDrawings/" + saved[0].getLastPathSegment()));
        try (InputStream in = context.getContentResolver().openInputStream(saved[0])) {
            // (29,19) is the bottom-right pixel of the 30 by 20 bitmap.
            assertEquals(Color.GREEN, BitmapFactory.decodeStream(in).getPixel(29, 19));
        }
        // Saving must leave the caller's bitmap usable.
        assertFalse(bitmap.isRecycled());

        // A folder that cannot be made (a file is in the way) reports null.
        File blocker = new File(pictures, "blocked");
        blocker.createNewFile();
        // Preset to a non-null value, so null afterwards proves the callback ran and passed null.
        saved[0] = Uri.EMPTY;
        ImageUtils.saveBitmap("blocked", "x.png", bitmap, context, new SaveCallback() {
            @Override
            public void onSaved(Uri uri) {
                saved[0] = uri;
            }
        });
        assertNull(saved[0]);

        String path = ImageUtils.saveBitmap(bitmap, context.getFilesDir(), context);
        assertEquals(30, ImageUtils.decodeSampledBitmap(path, 30, 20).getWidth());
        // Asking for 10 by 10 reads the 30 by 20 image at half size, 15 wide, which is still not
        // below the requested size.
        assertEquals(15, ImageUtils.decodeSampledBitmap(path, 10, 10).getWidth());
        // A null bitmap gives a null path, and a missing file gives a null bitmap.
        assertNull(ImageUtils.saveBitmap(null, context.getFilesDir(), context));
        assertNull(ImageUtils.decodeSampledBitmap(path + ".missing", 10, 10));
    }
}
