/*
 * Drives CreateTextActivity end to end under Robolectric with native graphics, so assertions can
 * compare real rendered pixels. Each test begins through open or newDrawing, which builds the
 * activity into the shared activity field and picks a background from the dialog it shows. Later
 * steps reach dialogs through ShadowDialog.getLatestDialog and advance the paused main looper with
 * idle. Touch helpers build down, move and up events, render and pixel draw a view into a fresh
 * bitmap, and the saving tests read PNGs back from Pictures/SavedDrawings.
 */
package com.renlazo.kidsdrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlazo.kidsdrawing.drawables.DrawingAssets;
import com.renlazo.kidsdrawing.store_data.Art;
import com.renlazo.kidsdrawing.store_data.BGClass;
import com.renlazo.kidsdrawing.store_data.StickersAndTextClass;
import com.renlazo.kidsdrawing.views.CollageCanvas;
import com.renlazo.kidsdrawing.views.DrawingView;
import com.renlazo.kidsdrawing.views.NameArtDialogSelectColorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/** On a 360 x 640 dp phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CreateTextActivityTest {

    /**
     * Set only by start; every helper that looks up a view reads it, so only the static helpers
     * work before open or start has run.
     */
    private CreateTextActivity activity;

    /** As on a device, the public Pictures folder lies in external storage, which the file provider serves. */
    @Before
    public void externalStorageHoldsPictures() {
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
    }

    /** Opens the editor as the home screen's Create button does, plus any extras, and lets it lay out. */
    private void open(Intent extras) {
        // Every launch carries this collageType extra; extras passed in are merged afterwards, so
        // a same-named key in them would replace it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateTextActivity.class)
                .putExtra("collageType", "mannualCollage");
        if (extras != null) {
            intent.putExtras(extras);
        }
        start(intent);
    }

    private void start(Intent intent) {
        // setup() runs create, start, resume and the visible step, so the layout exists before the
        // first view lookup.
        activity = Robolectric.buildActivity(CreateTextActivity.class, intent).setup().get();
        // Runs tasks already due on the main looper without moving the clock, such as dialogs and
        // layout work posted during creation.
        idle(0);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task due by then; idle(0) only
        // drains what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private ViewGroup editingLayout() {
        return activity.findViewById(R.id.editingLayout);
    }

    private DrawingView paintView() {
        // The three layers are found by child position in editingLayout: 0 paint, 1 background, 2
        // stickers and text; the casts throw ClassCastException if that order changes.
        return (DrawingView) editingLayout().getChildAt(0);
    }

    private CollageCanvas backgroundCanvas() {
        return (CollageCanvas) editingLayout().getChildAt(1);
    }

    private CollageCanvas stickerCanvas() {
        return (CollageCanvas) editingLayout().getChildAt(2);
    }

    /** Taps a row of the open picker, as a finger on the list would. */
    private static void pickRow(Dialog picker, int position) {
        ListView list = picker.findViewById(R.id.stickersDialogListView);
        // getView with a null convertView builds a fresh row, and performClick runs that row's own
        // click listener; a listener set with setOnItemClickListener on the list would not be
        // reached this way.
        list.getAdapter().getView(position, null, list).performClick();
        idle(0);
    }

    private static int indexOf(int[] ids, int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return i;
            }
        }
        // Returns -1 when the id is absent; callers pass the result straight on as a row position.
        return -1;
    }

    /** The tool buttons act on the end of a touch. */
    private void tapTool(int id) {
        View button = activity.findViewById(id);
        // Both events land at (1, 1) in the button's own coordinates, inside any button at least 2
        // x 2 pixels large.
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, 1));
        idle(0);
    }

    private void tapWord(String word) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text containing the word, ignoring case, so a longer label
        // holding it also matches; the first shown view in traversal order gets the click and
        // hidden ones are skipped.
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                view.performClick();
                idle(0);
                return;
            }
        }
        throw new AssertionError("no visible " + word);
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime and the meta state is 0; each event
        // is built afresh, so the events of one gesture need not share a down time.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** A frame is drawn before a finger lands: the paint layer maps touches by its last drawn bounds. */
    private void drag(float x1, float y1, float x2, float y2) {
        // A 1 x 1 target suffices because only the draw pass matters here, not the pixels it
        // leaves.
        editingLayout().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        editingLayout().dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x1, y1));
        for (int i = 1; i <= 4; i++) {
            // Four evenly spaced moves end on the target: from x 90 to 270 they fall at 135, 180,
            // 225 and 270, and the up event then repeats the end point.
            editingLayout().dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4));
        }
        editingLayout().dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x2, y2));
        idle(0);
    }

    private static Bitmap render(View view) {
        // The bitmap takes the view's current size, so the view must already be laid out with a
        // non-zero width and height, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int pixel(View view, int x, int y) {
        return render(view).getPixel(x, y);
    }

    /** A finger's tap on the middle of the view, dispatched from its window as a screen would. */
    private static void tapOn(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window position plus half the size gives the centre, e.g. a 200 x 40 view at (80, 300)
        // is tapped at (180, 320); sending it from the root view lets hit-testing pick whichever
        // view lies on top there.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        view.getRootView().dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.getRootView().dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        idle(0);
    }

    private static int middleColour(int drawableId) {
        Bitmap bitmap = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawableId);
        // The centre pixel of the decoded resource is the reference that tests compare with the
        // centre of the canvas or of a saved image.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** A new drawing with this background picked from the list that opens with it. */
    private void newDrawing(int backgroundId) {
        open(null);
        // The picker that open leaves showing is the latest dialog; the row is the background's
        // position in easyBackgroundIds.
        pickRow(ShadowDialog.getLatestDialog(), indexOf(DrawingAssets.easyBackgroundIds, backgroundId));
    }

    @Test
    public void newDrawingOpensBackgroundPickerAndDrawsTheChosenBackground() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.homeCreateButton).performClick();
        // The intent the Create button started is launched as it is, so this test runs on the home
        // screen's own extras instead of those open adds.
        start(shadowOf(home).getNextStartedActivity());
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals("Choose Background", ((TextView) picker.findViewById(R.id.stickerDialogHeaderText)).getText().toString());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.llStickers).getVisibility());
        // A tap on the header stays in the list: it does not reach the gallery button beneath.
        tapOn(picker.findViewById(R.id.stickerDialogHeaderText));
        assertTrue(picker.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        pickRow(picker, 1);
        assertFalse(picker.isShowing());
        View canvas = editingLayout();
        // Row 1 is easyBackgroundIds[1], so the canvas centre must show that drawable's centre
        // colour.
        assertEquals(middleColour(DrawingAssets.easyBackgroundIds[1]), pixel(canvas, canvas.getWidth() / 2, canvas.getHeight() / 2));
    }

    @Test
    public void paintStrokeUndoRedo() {
        newDrawing(R.drawable.b0);
        View canvas = editingLayout();
        int y = canvas.getHeight() / 2;
        // Reference colour taken before any stroke, at the centre the stroke will cross.
        int blank = pixel(canvas, canvas.getWidth() / 2, y);

        tapTool(R.id.naBtnPaint);
        // A horizontal stroke from a quarter to three quarters of the width passes through the
        // centre pixel.
        drag(canvas.getWidth() / 4f, y, canvas.getWidth() * 3 / 4f, y);
        int painted = pixel(canvas, canvas.getWidth() / 2, y);
        assertNotEquals(blank, painted);

        tapWord("Undo");
        // Undo must bring back exactly the unpainted colour, and Redo exactly the painted one.
        assertEquals(blank, pixel(canvas, canvas.getWidth() / 2, y));
        tapWord("Redo");
        assertEquals(painted, pixel(canvas, canvas.getWidth() / 2, y));
    }

    @Test
    public void openingAndClosingAPanelLeavesTheDrawingAsItIs() {
        newDrawing(DrawingAssets.easyBackgroundIds[1]);
        tapTool(R.id.naBtnPaint);
        View canvas = editingLayout();
        drag(10, canvas.getHeight() / 2f, canvas.getWidth() - 10, canvas.getHeight() / 2f);
        Bitmap painted = render(canvas);
        // The first back closes the open paint panel without a dialog, as
        // backClosesThePanelThenAsksBeforeLeaving checks, so the next tap opens another panel from
        // a closed state.
        activity.onBackPressed();
        tapTool(R.id.naBtnMagicBrush);
        // sameAs compares every pixel, so any change made by closing or opening a panel fails
        // here.
        assertTrue(render(canvas).sameAs(painted));
    }

    @Test
    public void paintLiesOverAPickedColourOnScreenAndInThePng() throws Exception {
        open(null);
        // Picking the text_color_picker row opens a colour dialog, which is then the latest
        // dialog.
        pickRow(ShadowDialog.getLatestDialog(), indexOf(DrawingAssets.easyBackgroundIds, R.drawable.text_color_picker));
        Dialog colours = ShadowDialog.getLatestDialog();
        View colourView = colours.findViewById(R.id.colorView);
        render(colourView); // drawn once, as on screen, before a finger picks from it
        // (40, 30) is in the colour view's own coordinates.
        colourView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 40, 30));
        colourView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
        colours.findViewById(R.id.colorDialogOK).performClick();

        View canvas = editingLayout();
        int y = canvas.getHeight() / 2;
        // At an eighth of the width the point lies left of the stroke that starts at a quarter, so
        // it keeps the picked background colour.
        int colour = pixel(canvas, canvas.getWidth() / 8, y);
        // The touch must have picked something other than opaque white.
        assertNotEquals(0xFFFFFFFF, colour);
        tapTool(R.id.naBtnPaint);
        drag(canvas.getWidth() / 4f, y, canvas.getWidth() * 3 / 4f, y);
        int painted = pixel(canvas, canvas.getWidth() / 2, y);
        assertNotEquals(colour, painted);

        activity.onBackPressed();
        showFilterScreen();
        // Positions are taken as fractions of the image size, so the checks hold even if the PNG
        // is not the view's size.
        byte[] bytes = Files.readAllBytes(save().toPath());
        Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(painted, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
        assertEquals(colour, image.getPixel(image.getWidth() / 8, image.getHeight() / 2));
    }

    @Test
    public void clipArtStickerAddedMovedAndFlipped() {
        newDrawing(DrawingAssets.easyBackgroundIds[0]);
        tapTool(R.id.naBtnSticker);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("Choose Sticker", ((TextView) picker.findViewById(R.id.stickerDialogHeaderText)).getText().toString());
        pickRow(picker, 0);
        assertFalse(picker.isShowing());

        // The sticker added from row 0 is expected to be the selected one.
        StickerElement sticker = stickerCanvas().getSeletectedSticker();
        assertNotNull(sticker);
        float x = sticker.getX();
        float y = sticker.getY();
        float cx = x + sticker.getWidth() / 2;
        float cy = y + sticker.getHeight() / 2;
        // Dragging from the sticker's centre moves it by the drag's offset of 40 and 30 pixels,
        // checked to within 1 pixel.
        drag(cx, cy, cx + 40, cy + 30);
        assertEquals(x + 40, sticker.getX(), 1);
        assertEquals(y + 30, sticker.getY(), 1);
        View canvas = editingLayout();
        // The moved centre must show the centre colour of clipArtIds[0], the art in row 0.
        assertEquals(middleColour(DrawingAssets.clipArtIds[0]), pixel(canvas, (int) cx + 40, (int) cy + 30));

        tapTool(R.id.naBtnTextStyle);
        // Flip is tapped after the text style tool and is expected to flip the still-selected
        // sticker.
        tapTool(R.id.naBtnFlip);
        assertTrue(sticker.isFlipped());
    }

    @Test
    public void aCancelledGalleryPickLetsALaterCroppedLogoBecomeASticker() {
        newDrawing(R.drawable.b_gallery);
        // The gallery background starts an activity; its result is answered as cancelled with no
        // data.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // The crop screen hands back the logo under the logo's request code.
        CropActivity.croppedBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        CropActivity.savedPath = "logo.png";
        // The result is delivered by calling onActivityResult directly, with the two CropActivity
        // statics set just before.
        activity.onActivityResult(321, Activity.RESULT_OK, null);
        assertNotNull(stickerCanvas().getSeletectedSticker());
    }

    @Test
    public void zoomOpensHelpOnlyTheFirstTime() {
        newDrawing(DrawingAssets.easyBackgroundIds[0]);
        tapTool(R.id.naBtnZoom);
        // The first zoom starts HelpActivity; getNextStartedActivity also takes that intent off
        // the queue.
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tapWord("?");
        tapTool(R.id.naBtnZoom);
        tapTool(R.id.naBtnZoom);
        // Because the first intent was already taken, null here means the two later zoom taps
        // started nothing new.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void lockedStickerOpensRewardDialogAndWatchSaysNoAd() {
        newDrawing(DrawingAssets.easyBackgroundIds[0]);
        tapTool(R.id.naBtnSticker);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The row position of the first locked sticker in the clip-art list.
        pickRow(picker, indexOf(DrawingAssets.clipArtIds, DrawingAssets.lockedStickerIds[0]));

        Dialog reward = ShadowDialog.getLatestDialog();
        // A second dialog opens while the picker stays up, and no sticker is added.
        assertNotEquals(picker, reward);
        assertTrue(picker.isShowing());
        assertNull(stickerCanvas().getSeletectedSticker());

        reward.findViewById(R.id.reward_watch_ad_btn).performClick();
        assertEquals("Unable to Show Ad. Please Try Again Later.", ShadowToast.getTextOfLatestToast());
        assertFalse(reward.isShowing());
        // With no ad to show, the watch button gives this toast, closes the reward dialog and
        // leaves the picker open.
        assertTrue(picker.isShowing());

        // A reward, as the ad would deliver it once watched, unlocks the stickers for a day.
        com.google.android.gms.ads.reward.d ad = com.google.android.gms.ads.i.a(activity).getRewardedVideoAdListener();
        ad.a(new com.google.android.gms.ads.reward.b() {
        });
        ad.d();
        assertEquals("Congratulations, Stickers and Backgrounds are Unlocked For One Day. Enjoy!!", ShadowToast.getTextOfLatestToast());
        // The same locked row now closes the picker and adds a sticker.
        pickRow(picker, indexOf(DrawingAssets.clipArtIds, DrawingAssets.lockedStickerIds[0]));
        assertFalse(picker.isShowing());
        assertNotNull(stickerCanvas().getSeletectedSticker());
    }

    @Test
    public void textAddedThroughTheDialogWithFontAndColour() {
        newDrawing(DrawingAssets.easyBackgroundIds[0]);
        tapTool(R.id.naBtnText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.addeditText)).setText("Hi");
        dialog.findViewById(R.id.fontTypetextView3).performClick();
        NameArtDialogSelectColorView swatch = dialog.findViewById(R.id.dialogSelectColorView7);
        swatch.performClick();
        dialog.findViewById(R.id.doneButtonLayout).performClick();
        idle(0);

        assertFalse(dialog.isShowing());
        // The text, font choice and swatch colour set in the dialog all carry over to the new
        // selected text element.
        TextElement text = stickerCanvas().getSeletectedTextView();
        assertEquals("Hi", text.getText());
        assertEquals(activity.getString(R.string.fontfilename4), text.getFontName());
        assertEquals(3, text.getFontIndex());
        assertEquals(swatch.getColor(), text.getColor());

        // The turn slider of the 3-D panel turns a selected text in its plane.
        tapTool(R.id.naBtnTextStyle);
        tapTool(R.id.naBtn3D);
        View turn = activity.findViewById(R.id.D3ZSlider);
        assertTrue(turn.isShown());
        // A touch at the slider's horizontal middle is expected to set the rotation to about 180
        // degrees, within 10, with no tilt.
        turn.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, turn.getWidth() / 2f, 1));
        turn.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, turn.getWidth() / 2f, 1));
        assertEquals(180, text.getRotation(), 10);
        assertEquals(0, text.getTiltX());
    }

    /** Done on the main screen: the filter screen with the captured drawing, after the 300 ms capture delay. */
    private void showFilterScreen() {
        tapWord("Done");
        idle(300);
    }

    @Test
    public void filterScreenShowsTheDrawingAndAFilterChangesIt() {
        newDrawing(DrawingAssets.easyBackgroundIds[1]);
        showFilterScreen();
        assertEquals(View.GONE, activity.findViewById(R.id.threeLayoutViewGroup1).getVisibility());
        View filtered = activity.findViewById(R.id.filterViewCenterImageView);
        assertTrue(filtered.isShown());
        int x = filtered.getWidth() / 2;
        int y = filtered.getHeight() / 2;
        int before = pixel(filtered, x, y);
        // Before any filter, the filtered view's centre equals the background's centre colour.
        assertEquals(middleColour(DrawingAssets.easyBackgroundIds[1]), before);

        activity.findViewById(R.id.naFilterFilter).performClick();
        ViewGroup thumbs = activity.findViewById(R.id.filterFilterToolBottomLayout);
        // Five thumbnails reached by numeric view id; the one with id 4 is tapped here, and the
        // save test later expects 4 as the stored filter.id.
        assertEquals(5, thumbs.getChildCount());
        thumbs.findViewById(4).performClick();
        idle(0);
        // The chosen filter is expected to invert RGB and ignore alpha: a centre of 0x336699
        // before gives 0xCC9966 after.
        assertEquals(0xFFFFFF - (before & 0xFFFFFF), pixel(filtered, x, y) & 0xFFFFFF);
    }

    /** The newest PNG of the editor's drawings whose name matches (names end in the time of saving). */
    private static File saved(String nameRegex) {
        // The same folder the editor saves to, under the redirected external storage.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SavedDrawings");
        File newest = null;
        for (File file : folder.listFiles()) {
            // The greatest name by String.compareTo is kept; an empty folder or no match ends in
            // the AssertionError below.
            if (file.getName().matches(nameRegex) && (newest == null || file.getName().compareTo(newest.getName()) > 0)) {
                newest = file;
            }
        }
        if (newest == null) {
            throw new AssertionError("no " + nameRegex);
        }
        return newest;
    }

    /** Saves from the filter screen and returns the saved PNG. */
    private File save() {
        tapWord("Save");
        idle(300);
        // The pattern keeps share copies out: MyDrawing_share12.png fails it because an underscore
        // follows MyDrawing, while MyDrawing12.png matches.
        return saved("MyDrawing\\d+\\.png");
    }

    @Test
    public void saveWritesPngAndArtDataAndOpensAfterSaveDialog() throws Exception {
        newDrawing(DrawingAssets.easyBackgroundIds[1]);
        showFilterScreen();
        tapWord("Share");
        idle(300);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share writes a separate non-empty share PNG and starts a chooser whose wrapped intent is
        // ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertTrue(saved("MyDrawing_share\\d+\\.png").length() > 0);

        File png = save();
        byte[] bytes = Files.readAllBytes(png.toPath());
        Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(middleColour(DrawingAssets.easyBackgroundIds[1]), image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
        // The art data is looked up by the file name up to the first dot, e.g. MyDrawing12.png
        // gives MyDrawing12.
        String name = png.getName().substring(0, png.getName().indexOf('.'));
        assertTrue(Art.isNameArtExist(activity, name));

        Dialog afterSave = ShadowDialog.getLatestDialog();
        assertTrue(afterSave.isShowing());
        assertNotNull(((ImageView) afterSave.findViewById(R.id.afterSaveMainImage)).getDrawable());
        assertEquals("no Edit without a listener", View.GONE, afterSave.findViewById(R.id.buttonEditArtLinearLayout).getVisibility());
        afterSave.dismiss();
        idle(0);
        // Dismissing the after-save dialog finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedDrawingReopensWithBackgroundStickerTextStrokesAndFilterAndTakesMore() {
        newDrawing(R.drawable.b0);
        tapTool(R.id.naBtnSticker);
        pickRow(ShadowDialog.getLatestDialog(), 0);
        tapTool(R.id.naBtnText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.addeditText)).setText("Hi");
        dialog.findViewById(R.id.doneButtonLayout).performClick();
        tapTool(R.id.naBtnPaint);
        View canvas = editingLayout();
        // A stroke along y 10, near the top edge.
        drag(10, 10, canvas.getWidth() - 10, 10);
        activity.onBackPressed();
        showFilterScreen();
        activity.findViewById(R.id.naFilterFilter).performClick();
        activity.findViewById(R.id.filterFilterToolBottomLayout).findViewById(4).performClick();
        // The name without .png, as the reopen extra below needs it.
        String name = save().getName().replace(".png", "");

        Intent reopen = new Intent().putExtra("is path there", true).putExtra("path_string", name);
        // Dialog count before reopening; the same count afterwards means the reopened editor
        // showed no background picker.
        int dialogs = ShadowDialog.getShownDialogs().size();
        open(reopen);
        assertEquals("no background picker", dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(BGClass.COLOR, backgroundCanvas().getBgClass().type);
        StickersAndTextClass[] elements = stickerCanvas().getStickersAndTextClassArray();
        // Elements come back in the order they were added: the sticker first, then the text.
        assertEquals(2, elements.length);
        assertFalse(elements[0].isText);
        assertEquals("Hi", elements[1].text);
        // The single paint stroke is restored.
        assertEquals(1, paintView().getJSONPaintData().length);

        // What is added after reopening stays when a panel opens, and the panel's tool paints.
        tapTool(R.id.naBtnSticker);
        pickRow(ShadowDialog.getLatestDialog(), 0);
        tapTool(R.id.naBtnPaint);
        drag(10, 30, editingLayout().getWidth() - 10, 30);
        // Two restored elements plus the new sticker make 3; one restored stroke plus the new one
        // make 2.
        assertEquals(3, stickerCanvas().getStickersAndTextClassArray().length);
        assertEquals(2, paintView().getJSONPaintData().length);

        // Saved again, the data keeps the filter that the reopened drawing shows.
        activity.onBackPressed();
        showFilterScreen();
        String again = save().getName().replace(".png", "");
        // A second save gets a new file name rather than the first one's.
        assertNotEquals(name, again);
        // Filter id 4, chosen before the first save, is still stored in the second.
        assertEquals(4, Art.getNameArt(activity, again).filter.id);
    }

    @Test
    public void backClosesThePanelThenAsksBeforeLeaving() {
        newDrawing(DrawingAssets.easyBackgroundIds[0]);
        tapTool(R.id.naBtnPaint);
        int dialogs = ShadowDialog.getShownDialogs().size();
        activity.onBackPressed();
        // The first back only hides the tool panel and shows no dialog.
        assertEquals(View.GONE, activity.findViewById(R.id.extraToolsParentlayout).getVisibility());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Yes on the exit dialog closes it without finishing the activity.
        exit.findViewById(R.id.yesButtonSureToExit).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // After another back, No on the exit dialog finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.noButtonSureToExit).performClick();
        assertTrue(activity.isFinishing());
    }
}
