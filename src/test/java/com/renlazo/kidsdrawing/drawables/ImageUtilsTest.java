package com.renlazo.kidsdrawing.drawables;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renlazo.kidsdrawing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    private static final long HOUR = 60 * 60 * 1000L;

    @Test
    public void lockedStickersUnlockForOneDayAfterARewardAndOtherIdsNeverLock() {
        Context context = RuntimeEnvironment.getApplication();
        int locked = DrawingAssets.lockedStickerIds[DrawingAssets.lockedStickerIds.length - 1];
        int free = R.drawable.bg1;
        assertTrue(ImageUtils.isLocked(context, DrawingAssets.lockedStickerIds[0]));
        assertTrue(ImageUtils.isLocked(context, locked));
        assertFalse(ImageUtils.isLocked(context, free));

        Prefs.put(context, Prefs.rewardTimeKey, Long.valueOf(System.currentTimeMillis() - 23 * HOUR));
        assertFalse(ImageUtils.isLocked(context, locked));
        assertFalse(ImageUtils.isLocked(context, free));

        Prefs.put(context, Prefs.rewardTimeKey, Long.valueOf(System.currentTimeMillis() - 25 * HOUR));
        assertTrue(ImageUtils.isLocked(context, locked));
        assertFalse(ImageUtils.isLocked(context, free));
    }
}
