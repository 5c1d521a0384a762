/*
 * Checks on a Robolectric application that a drawing record built in memory can be saved under a
 * name, found again by that name and loaded back with its size, text and stroke colour intact. The
 * loaded copy is then rescaled by a factor of 2, and the test checks that its touch points, text
 * position and text size all double. Names that were never saved, and a name whose path is a
 * directory, both load as null.
 */
package com.renlazo.kidsdrawing.store_data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArtTest {

    @Test
    public void savedDrawingLoadsBackAndRescales() {
        Context context = RuntimeEnvironment.getApplication();
        // Each nested part of the record (background, filter, size info) is given an object before
        // saving.
        NameArtClass art = new NameArtClass();
        art.bg = new BGClass();
        art.filter = new FilterClass();
        art.artInfo = new ArtInfo();
        art.artInfo.width = 500;
        art.artInfo.height = 800;
        StickersAndTextClass text = new StickersAndTextClass();
        text.isText = true;
        text.text = "Hi";
        text.xPos = 10;
        text.size = 12;
        art.stickersAndTexts = new StickersAndTextClass[]{text};
        TouchClass stroke = new TouchClass();
        stroke.isPainting = true;
        stroke.paintColor = 0xff00ff00;
        stroke.touchPoints = new float[]{1, 2, 3, 4};
        art.touchClasses = new TouchClass[]{stroke};

        // The record is saved under "roundTrip" and then looked up, loaded and compared under that
        // same name.
        Art.saveNameArt(context, art, "roundTrip");
        assertTrue(Art.isNameArtExist(context, "roundTrip"));
        NameArtClass loaded = Art.getNameArt(context, "roundTrip");
        // The three-argument form compares the height as a floating value with zero tolerance, so
        // it must come back as exactly 800.
        assertEquals(800, loaded.artInfo.height, 0);
        assertEquals("Hi", loaded.stickersAndTexts[0].text);
        assertEquals(0xff00ff00, loaded.touchClasses[0].paintColor);

        // Factor 2 scales every stored coordinate and size: touch points {1, 2, 3, 4} become {2,
        // 4, 6, 8}, text x 10 becomes 20, and text size 12 becomes 24.
        DataUtil.updateDimensions(loaded, 2);
        assertArrayEquals(new float[]{2, 4, 6, 8}, loaded.touchClasses[0].touchPoints, 0);
        assertEquals(20, loaded.stickersAndTexts[0].xPos, 0);
        assertEquals(24, loaded.stickersAndTexts[0].size, 0);

        // Nothing was saved under this name, so the load gives null rather than throwing.
        assertNull(Art.getNameArt(context, "neverSaved"));
        // A name that is there but cannot be opened as a file reads as missing too.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Kids_Drawing/folder.txt").mkdirs());
        // mkdirs above leaves a directory, not a file, at "Kids_Drawing/folder.txt" under the
        // public Documents folder.
        assertNull(Art.getNameArt(context, "folder"));
    }
}
