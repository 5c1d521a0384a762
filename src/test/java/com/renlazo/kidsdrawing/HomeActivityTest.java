/*
 * Checks the path from the home screen's help button to the help screen, and how that screen may
 * be left. The started intent is fed to a new HelpActivity, which must open on its second page.
 */
package com.renlazo.kidsdrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void helpButtonOpensHelpWhichOnlySkipCloses() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.homeHelpButton).performClick();
        // Reads the intent that the click passed to startActivity, without launching anything.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<HelpActivity> help = Robolectric.buildActivity(HelpActivity.class, started).setup();
        assertEquals(View.VISIBLE, help.get().findViewById(R.id.layoutPage2).getVisibility());
        // Back must not close help; only the skip button finishes it.
        help.get().onBackPressed();
        assertFalse(help.get().isFinishing());
        help.get().findViewById(R.id.helpSkipButton).performClick();
        assertTrue(help.get().isFinishing());
    }
}
