/*
 * Follows saved drawings from disk into the collection list and on into the editor. Two PNGs are
 * saved through ImageUtils.saveBitmap into two different Pictures subfolders, each with a set
 * modification time. A matching text file in Documents/Kids_Drawing marks one of them as editable.
 * The home screen's collection button starts MyCollectionActivity, whose list is read through its
 * adapter. Tapping a row opens a dialog whose edit button starts CreateTextActivity.
 */
package com.renlazo.kidsdrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renlazo.kidsdrawing.drawables.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @Before
    public void publicFoldersLieInExternalStorage() {
        // As on a device; the file provider's external root must hold the saved PNGs.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
    }

    private static File savePng(String folder, String name, long time) {
        // The callback is empty because the file's location is rebuilt from the folder and name
        // below.
        ImageUtils.saveBitmap(folder, name, Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), RuntimeEnvironment.getApplication(), uri -> { });
        File png = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder), name);
        // Sets the time the list is ordered by; 2,000,000 ms for the newer file beats 1,000,000 ms
        // for the older.
        png.setLastModified(time);
        return png;
    }

    private static Dialog tapRow(ListView list, int position) {
        // Builds a fresh row view from the adapter and clicks it, so the list needs no layout
        // pass; the dialog that the click opens is the latest one shown.
        list.getAdapter().getView(position, null, list).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void homeOpensSavedDrawingsNewestFirstAndEditReopensTheEditor() throws IOException {
        File older = savePng("SavedDrawings", "MyDrawing100.png", 1_000_000L);
        File newer = savePng("KidsDrawingApp", "MyDrawing200.png", 2_000_000L);
        // Shares the base name MyDrawing200 with the newer PNG; this file's presence is what gives
        // that drawing an edit button.
        File data = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Kids_Drawing/MyDrawing200.txt");
        data.getParentFile().mkdirs();
        data.createNewFile();

        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.homeMyCollectionButton).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MyCollectionActivity.class.getName(), open.getComponent().getClassName());
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class, open).setup().get();
        ListView list = activity.findViewById(R.id.listView1);
        ListAdapter adapter = list.getAdapter();
        // Files from both folders are listed together, newest first.
        assertEquals(2, adapter.getCount());
        assertEquals(newer, adapter.getItem(0));
        assertEquals(older, adapter.getItem(1));

        Dialog dialog = tapRow(list, 0);
        assertTrue(dialog.isShowing());
        // The dialog's main image must have been given a drawable.
        assertTrue(((ImageView) dialog.findViewById(R.id.afterSaveMainImage)).getDrawable() != null);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.buttonEditArtLinearLayout).getVisibility());
        dialog.findViewById(R.id.buttonEditArt).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateTextActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("is path there", false));
        // The editor gets the base name, without folder or extension.
        assertEquals("MyDrawing200", edit.getStringExtra("path_string"));
        assertEquals("mannualCollage", edit.getStringExtra("collageType"));

        // The older PNG has no art data, so its dialog offers no edit.
        dialog = tapRow(list, 1);
        assertEquals(View.GONE, dialog.findViewById(R.id.buttonEditArtLinearLayout).getVisibility());
    }
}
