/*
 * Tests the screen that turns the user's words into previews of name-art templates from the app's
 * assets. The "user_text" extra is split into words, and the word count picks the asset folder
 * whose templates fill the grid. Each preview puts the words into its sticker view. Tapping a
 * preview opens a dialog: its save button writes a PNG plus a copy of the template's text, and its
 * edit button hands the template to CreateTextActivity.
 */
package com.renlazo.kidsdrawing.custom_art;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import com.renlazo.kidsdrawing.CreateTextActivity;
import com.renlazo.kidsdrawing.R;
import com.renlazo.kidsdrawing.store_data.StickersAndTextClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShowDifferentArtTest {

    @Before
    public void publicFoldersLieInExternalStorage() {
        // As on a device; the file provider's external root must hold the saved PNGs.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
    }

    private static ShowDifferentArt open(String userText) {
        Intent intent = new Intent().putExtra("user_text", userText);
        ShowDifferentArt activity = Robolectric.buildActivity(ShowDifferentArt.class, intent).setup().get();
        // Runs main-thread work due within the next second, which the previews need before their
        // children and texts can be read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    private static Dialog tapPreview(GridView grid, int position) {
        ((NameArtPreviewLayout) grid.getChildAt(position)).previewView.performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void twoWordsShowTheTwoWordTemplatesWithThoseWords() {
        // Leading, trailing and doubled spaces are dropped, so this input gives exactly the two
        // words Ann and Lee.
        GridView grid = open(" Ann  Lee ").findViewById(R.id.gridviewPreview);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("two_word_art/art1.txt", grid.getAdapter().getItem(0));
        assertEquals("two_word_art/art2.txt", grid.getAdapter().getItem(1));
        for (int i = 0; i < 2; i++) {
            // Each preview's sticker view holds one text per word, in input order.
            StickersAndTextClass[] texts = ((NameArtPreviewLayout) grid.getChildAt(i)).stickerView.getStickersAndTextClassArray();
            assertEquals(2, texts.length);
            assertEquals("Ann", texts[0].text);
            assertEquals("Lee", texts[1].text);
        }
    }

    @Test
    public void aTemplateThatCannotBeReadLeavesThePlaceholder() {
        ShowDifferentArt activity = open("Ann");
        NameArtPreviewLayout preview = (NameArtPreviewLayout) ((GridView) activity.findViewById(R.id.gridviewPreview)).getChildAt(0);
        // Points the first preview at an asset that does not exist, then lets the load run.
        preview.setArt("one_word_art/missing.txt", null, activity.getAssets());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("File Does not Exist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesThePngAndTheDataCopyNamedAfterIt() throws IOException {
        GridView grid = open("Ann").findViewById(R.id.gridviewPreview);
        // With one word, position 1 is one_word_art/art2.txt, the file that the data copy is
        // compared with below.
        tapPreview(grid, 1).findViewById(R.id.options_btn_save_art).performClick();
        // Lets the save's posted main-thread work finish before the folders are read.
        ShadowLooper.idleMainLooper();

        File[] pngs = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "KidsDrawingApp").listFiles();
        assertEquals(1, pngs.length);
        // The data file must share the PNG's name up to its first dot.
        String base = pngs[0].getName().substring(0, pngs[0].getName().indexOf('.'));
        assertTrue(pngs[0].getName().endsWith(".png") && pngs[0].length() > 0);
        File data = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Kids_Drawing/" + base + ".txt");
        try (InputStream asset = grid.getContext().getAssets().open("one_word_art/art2.txt")) {
            // The data file must be a byte-for-byte copy of the template asset.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(data.toPath()));
        }
    }

    @Test
    public void editOpensTheEditorOnTheTemplate() {
        ShowDifferentArt activity = open("Ann Lee");
        tapPreview(activity.findViewById(R.id.gridviewPreview), 0).findViewById(R.id.options_btn_edit_art).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateTextActivity.class.getName(), edit.getComponent().getClassName());
        // Unlike in the collection screen, path_string here is an asset path, and from_assets is
        // set.
        assertTrue(edit.getBooleanExtra("from_assets", false));
        assertTrue(edit.getBooleanExtra("is path there", false));
        assertEquals("two_word_art/art1.txt", edit.getStringExtra("path_string"));
        // user_text is passed on exactly as given, spaces included.
        assertEquals("Ann Lee", edit.getStringExtra("user_text"));
        assertEquals("mannualCollage", edit.getStringExtra("collageType"));
    }
}
