package com.renlazo.kidsdrawing.drawables;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Test
    public void unsetKeysGiveTypedDefaultsAndStoredValuesComeBack() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Boolean.TRUE, Prefs.get(context, Prefs.helpShownKey));
        assertEquals(Integer.valueOf(0), Prefs.get(context, Prefs.exitAdIndexKey));
        assertEquals(Long.valueOf(0L), Prefs.get(context, Prefs.rewardTimeKey));

        Prefs.put(context, Prefs.helpShownKey, Boolean.valueOf(false));
        Prefs.put(context, Prefs.exitAdIndexKey, Integer.valueOf(3));
        Prefs.put(context, Prefs.rewardTimeKey, Long.valueOf(1234567890123L));
        assertEquals(Boolean.FALSE, Prefs.get(context, Prefs.helpShownKey));
        assertEquals(Integer.valueOf(3), Prefs.get(context, Prefs.exitAdIndexKey));
        assertEquals(Long.valueOf(1234567890123L), Prefs.get(context, Prefs.rewardTimeKey));
    }
}
