/*
 * Runs a drawing and text-art editor screen. For the manual collage type it stacks three layers in
 * editingLayout: a DrawingView for freehand strokes, a background CollageCanvas, and a
 * CollageCanvas for stickers and texts. Toolbar buttons and sliders switch the DrawingView between
 * painting, pencil, magic brush and eraser, or change the selected sticker or text. Panels are
 * shown and hidden by visibility, and applyToolState and onBackPressed later read that visibility
 * back to pick the drawing mode or the layer to close. Camera, gallery and crop screens return
 * through onActivityResult, which routes each result by request code and by the awaiting flags set
 * before the launch. Saving stores the layers and filter settings through Art.saveNameArt and a
 * captured bitmap. A saved art is reloaded when backgroundCanvas first lays out, and locked items
 * open a reward dialog instead of applying.
 */
package com.renlazo.kidsdrawing;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlazo.kidsdrawing.listeners.ColorPickListener;
import com.renlazo.kidsdrawing.listeners.OnPositionChangeListener;
import com.renlazo.kidsdrawing.listeners.TextEditListener;
import com.renlazo.kidsdrawing.drawables.DrawingAssets;
import com.renlazo.kidsdrawing.drawables.ImageUtils;
import com.renlazo.kidsdrawing.drawables.Prefs;
import com.renlazo.kidsdrawing.drawables.SaveCallback;
import com.renlazo.kidsdrawing.gles.MyGLESView;
import com.renlazo.kidsdrawing.gles.FilterFactory;
import com.renlazo.kidsdrawing.gles.filters.FilterChain;
import com.renlazo.kidsdrawing.gles.filters.FilterEffect;
import com.renlazo.kidsdrawing.gles.filters.VignetteFilter;
import com.renlazo.kidsdrawing.store_data.Art;
import com.renlazo.kidsdrawing.store_data.ArtInfo;
import com.renlazo.kidsdrawing.store_data.BGClass;
import com.renlazo.kidsdrawing.store_data.DataUtil;
import com.renlazo.kidsdrawing.store_data.FilterClass;
import com.renlazo.kidsdrawing.store_data.NameArtClass;
import com.renlazo.kidsdrawing.viewgroups.ThreeLayoutCreateViewGroup;
import com.renlazo.kidsdrawing.viewgroups.ZoomLayout;
import com.renlazo.kidsdrawing.views.BackgroundView;
import com.renlazo.kidsdrawing.views.CollageCanvas;
import com.renlazo.kidsdrawing.views.CollageView;
import com.renlazo.kidsdrawing.views.ColorTabview2;
import com.renlazo.kidsdrawing.views.DrawingView;
import com.renlazo.kidsdrawing.views.FilterThumbView;
import com.renlazo.kidsdrawing.views.FrameCollageView;
import com.renlazo.kidsdrawing.views.MyCustomTextView;
import com.renlazo.kidsdrawing.views.NameArtDialogSelectColorView;
import com.renlazo.kidsdrawing.views.NameArtPopUpSliderView;
import com.renlazo.kidsdrawing.views.NameArtPopUpSliderViewColorize;
import com.renlazo.kidsdrawing.views.PageDotsView;
import com.renlazo.kidsdrawing.views.PaintBrushButton;
import com.renlazo.kidsdrawing.views.PhotoFrameView;
import com.renlazo.kidsdrawing.views.SelectableIconView;
import com.renlazo.kidsdrawing.views.ShapeFrameView;
import com.renlazo.kidsdrawing.views.ShapeFrameView2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.appinvite.AppInviteInvitation;

import java.io.File;
import java.util.Random;
import java.util.Vector;

public class CreateTextActivity extends Activity {

    /**
     * Loaded once in onCreate. It is shown only when isLoaded() returns true, after a non-share
     * save and from the exit dialog's finishing button.
     */
    private InterstitialAd interstitialAd;
    /**
     * Assigned in onCreate, where its listener is also set. onPause, onResume and onDestroy each
     * pass the activity to one of its methods, and loadRewardedAd and the reward dialog call it
     * directly.
     */
    private com.google.android.gms.ads.reward.c rewardedAd;
    /**
     * The freehand layer. onCreate creates it only for the manual collage type and adds it to
     * editingLayout before the two canvases, so they draw above it. Most tool handlers and
     * setupPaintBrushes call it directly.
     */
    private DrawingView paintView;
    private HorizontalScrollView paintBrushScroll;
    /**
     * Built as a BackgroundView for the manual collage type. Its background color goes transparent
     * when a background is applied and white after a cancelled pick with no image. The crop result
     * for request 200 casts it to BackgroundView.
     */
    private View collageBackground;
    /**
     * Wraps the editing area. Tool handlers test its zoom state to decide whether setZoomMode must
     * run before they switch to their own mode.
     */
    private ZoomLayout zoomLayout;
    /**
     * Holds the background drawable, image or color. Its onLayout override loads a saved art once
     * the canvas has a real size.
     */
    private CollageCanvas backgroundCanvas;
    /**
     * Topmost layer with stickers and text elements. Its selection drives the opacity, tilt,
     * rotation and colorize sliders, and its touch is turned off while a drawing tool is active.
     */
    private CollageCanvas stickerCanvas;

    /**
     * Set before a background camera or gallery launch. onActivityResult tests it after
     * awaitingLogoImage, sends the image to CropActivity with request 100, and clears it. The crop
     * result then reaches the requestCode == 100 branch instead of this one.
     */
    private boolean awaitingImagePick;
    /**
     * When set, an OK result's data URI is resolved to a path and loaded into stickerCanvas with
     * no crop step. OK and cancelled results both clear it.
     */
    private boolean awaitingBgImage;
    /**
     * Collects the path of each image placed through request 2000, whether it came from the camera
     * or from the picker.
     */
    private Vector<String> savedImagePaths = new Vector<String>();
    /**
     * Set to false each time a sticker list is filled, and to true only after a plain background
     * drawable is applied from the list.
     */
    private boolean stickerChosen;
    /**
     * Set by launchCamera so that onActivityResult reads the photo from cameraFile instead of the
     * result intent. The last step of onActivityResult clears it for every result, OK or not.
     */
    private boolean usingCameraImage;
    /**
     * File handed to the camera app as its output. onActivityResult passes its absolute path to
     * the crop screen or to a collage view.
     */
    private File cameraFile;

    /**
     * Shadow radius, opacity (0..1) and shadow color being edited in the text dialog. They are
     * fields because the slider and color-picker callbacks write them and the Done handler reads
     * them. showTextEditDialog resets or reloads them each time it opens.
     */
    float textShadowSize = 0;
    float textOpacity = 1;
    int textShadowColor = Color.BLACK;

    private MyGLESView filterGLView;

    /**
     * Filter settings stored with the art: the chosen filter id and the vignette start and end.
     * Thumbnail taps and the vignette slider write it, saveNameArt stores it, and a loaded art
     * replaces the whole object.
     */
    private FilterClass filterData = new FilterClass();
    private LinearLayout filterMainBottom;
    private LinearLayout filterToolsLayout;
    private LinearLayout vignetteToolsLayout;
    private LinearLayout filterScreenLayout;
    private ImageView filterButton;
    private ImageView vignetteButton;
    /**
     * Snapshot of editingLayout that showFilterScreen takes and hands to filterGLView.
     */
    private Bitmap filterBitmap;

    private NameArtPopUpSliderViewColorize colorizeSlider;
    private NameArtPopUpSliderViewColorize rotateZSlider;
    /**
     * Set by startGalleryForLogo. onActivityResult tests it before awaitingImagePick, so a logo
     * pick goes to handleGalleryResult with crop request 321 and ends up as a sticker.
     */
    private boolean awaitingLogoImage;
    /**
     * Index of the font view that a Done handler last found selected. It is stored on the text
     * element so the dialog can reselect that font when the text is edited.
     */
    private int textFontIndex;
    /**
     * Index of the color swatch that the text dialog's Done handler last found selected. The
     * default of 2 matches the swatch a new text starts with.
     */
    private int textColorIndex = 2;

    private NameArtPopUpSliderViewColorize rotateXSlider;
    private NameArtPopUpSliderViewColorize rotateYSlider;

    /**
     * Hidden until the rewarded listener's a() shows it with a bobble animation. Tapping it opens
     * the reward dialog with no other dialog to close.
     */
    private ImageView rewardedVideoButton;

    /**
     * The color filter and the vignette that applyFilter chains, vignette first. filterEffect is
     * replaced on each thumbnail tap and on load. vignetteFilter stays the same object and only
     * has its start and end changed.
     */
    private FilterEffect filterEffect   = new FilterEffect();
    private VignetteFilter vignetteFilter  = new VignetteFilter();



    /**
     * Stores the editable form of the art under the file name minus its extension, so
     * MyDrawing123.png becomes MyDrawing123. It gathers the editing area's size, the background,
     * the stickers and texts, the filter settings and the paint strokes into one NameArtClass. Any
     * exception makes it return null instead of the URI, including a name with no dot, where
     * indexOf gives -1 and substring throws.
     */
    private String saveNameArt(String name) {
       String uri = null;
       try {
           String name_without_extension = name.substring(0, name.indexOf('.'));
           NameArtClass nameArtClass = new NameArtClass();
           ArtInfo artInfo = new ArtInfo();

           // The size is stored so a later load can rescale the content; backgroundCanvas.onLayout
           // divides its own height by this saved height.
           artInfo.width = editingLayout.getWidth();

           artInfo.height = editingLayout.getHeight();

           nameArtClass.artInfo = artInfo;
           nameArtClass.bg = backgroundCanvas.getBgClass();
           nameArtClass.stickersAndTexts = stickerCanvas.getStickersAndTextClassArray();
           nameArtClass.filter = filterData;
           // The strokes come from paintView as JSON data; on load, setPaintDataFromJSON takes the
           // same field back.
           nameArtClass.touchClasses = paintView.getJSONPaintData();

           // Art.saveNameArt receives only the base name, while the bitmap written by saveCollage
           // keeps the full .png name.
           uri = Art.saveNameArt(this, nameArtClass, name_without_extension);
       } catch (Exception e) {
           uri = null;
       }

       return uri;
    }

    /**
     * Adds one SelectableIconView per entry of DrawingAssets.mgButtonDrawableIds to the magic
     * brush strip. A tap on button i passes mgDrawableIds[i] to paintView, so the two arrays must
     * share order, and mgDrawableIds must be at least as long.
     */
    private void setupMagicBrushOptions() {
        ImageUtils.initDensity(this, 5.0f);
        LinearLayout mgParent = (LinearLayout) findViewById(R.id.magicBrushScrollLL1);
        final SelectableIconView[] selectableIconViews = new SelectableIconView[DrawingAssets.mgButtonDrawableIds.length];
        for(int i=0; i<DrawingAssets.mgButtonDrawableIds.length; i++) {
            final SelectableIconView button = new SelectableIconView(this, DrawingAssets.mgButtonDrawableIds[i]);

            // Button 3 starts highlighted. A tap clears every highlight, marks the tapped button
            // and redraws each one so the change shows at once.
            if(i == 3)
                button.setPencilSelcected(true);
            final int myi = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enclosing loop fills this array before any tap can arrive, so every slot
                    // is set when this loop runs.
                    for(int ii=0; ii<selectableIconViews.length; ii++){
                        selectableIconViews[ii].setPencilSelcected(false);
                        selectableIconViews[ii].invalidate();
                    }

                    button.setPencilSelcected(true);
                    button.invalidate();
                    paintView.setMagicBrushStyle(DrawingAssets.mgDrawableIds[myi]);
                }
            });
            selectableIconViews[i] = button;
            mgParent.addView(button);
        }
        // The back arrow reuses onBackPressed, which closes the open tool panel and turns all
        // drawing modes off.
        findViewById(R.id.magicBrushBackButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Marks the print logo small for the backgrounds listed here and large for any other resource
     * id, including ids from other arrays.
     */
    private void setPrintLogoForBackground(int resourceID) {
            // The list covers bg21 through bg38 and bg40 through bg60. Every other id gives false
            // and so the large logo, bg39 and the ids below bg21 included. A new background only
            // gets the small logo if it is added here.
            boolean isSmall = resourceID == R.drawable.bg21 || resourceID== R.drawable.bg22 || resourceID== R.drawable.bg23|| resourceID== R.drawable.bg24|| resourceID== R.drawable.bg25|| resourceID== R.drawable.bg26
                    || resourceID== R.drawable.bg27|| resourceID== R.drawable.bg28|| resourceID== R.drawable.bg29|| resourceID== R.drawable.bg30|| resourceID== R.drawable.bg31|| resourceID== R.drawable.bg32
                    || resourceID== R.drawable.bg33 || resourceID== R.drawable.bg34|| resourceID== R.drawable.bg35|| resourceID== R.drawable.bg36|| resourceID== R.drawable.bg37|| resourceID== R.drawable.bg38
                    || resourceID==R.drawable.bg40|| resourceID==R.drawable.bg41|| resourceID==R.drawable.bg42|| resourceID==R.drawable.bg43|| resourceID==R.drawable.bg44|| resourceID==R.drawable.bg45
                    || resourceID==R.drawable.bg46|| resourceID==R.drawable.bg47|| resourceID==R.drawable.bg48|| resourceID==R.drawable.bg49|| resourceID==R.drawable.bg50|| resourceID==R.drawable.bg51
                    || resourceID==R.drawable.bg52|| resourceID==R.drawable.bg53|| resourceID==R.drawable.bg54 || resourceID==R.drawable.bg55|| resourceID==R.drawable.bg56|| resourceID==R.drawable.bg57
                    || resourceID==R.drawable.bg58|| resourceID==R.drawable.bg59|| resourceID==R.drawable.bg60 ;
            stickerCanvas.setPrintLogoSmall(isSmall);

    }

    /**
     * Resolves a picked image URI to a file path and opens CropActivity with that path under
     * "image". pickerRequestCode must be the picker request code, 64 or 65, from startGallery or
     * startGalleryForLogo. Any other value returns without starting the crop screen. requestcode
     * is passed through unchanged, so onActivityResult knows what the crop result is for.
     */
    private void handleGalleryResult(int requestcode, int pickerRequestCode, Intent data) {
        String picturePath = null;
        Intent intent;
        // The two picker codes take the same steps: read the file path from the media store's DATA
        // column for the picked URI, then open the crop screen.
        if (pickerRequestCode == 65) {
            Uri selectedImagePath = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // The query asks for a single column, so filePathColumn[0] names it. moveToFirst moves
            // the cursor onto the first row before the string is read.
            Cursor cursor = getContentResolver().query(selectedImagePath, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            picturePath = cursor.getString(columnIndex);
            cursor.close();
            intent = new Intent(getApplicationContext(), CropActivity.class);
        } else if (pickerRequestCode == 64) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            picturePath = cursor.getString(columnIndex);
            cursor.close();
            intent = new Intent(getApplicationContext(), CropActivity.class);
        } else {
            // Any other code returns here without opening the crop screen. The callers in
            // onActivityResult still clear their awaiting flag afterwards.
            return;
        }
        // The crop screen reads the file path from the "image" extra.
        intent.putExtra("image", picturePath);
        // requestcode comes back from the crop screen. With 321, onActivityResult builds a sticker
        // from CropActivity's static result fields; with 100, it asks backgroundCanvas to load.
        startActivityForResult(intent, requestcode);
    }

    /**
     * Shows the color picker with either the caller's listener or a default one. colorTarget picks
     * the theme, where 3 is the only value without the fullscreen flag. For the default listener
     * it also picks what a color changes: 4 the background, 2 the paint color, 1 the selected
     * text, 3 the given TextView. Colors apply as soon as they are tapped, and OK only closes the
     * dialog.
     */
    private void showColorPickerWithListener(final int colorTarget, final TextView target, final ColorPickListener userListener) {
        final Dialog dialog = new Dialog(this, colorTarget == 3 ? android.R.style.Theme_Translucent_NoTitleBar : android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        View content = LayoutInflater.from(this).inflate(R.layout.color_picker_dialog, null);

        dialog.setContentView(content);

        ColorTabview2 view = (ColorTabview2)dialog.findViewById(R.id.colorView);

        // A caller's listener replaces the whole default switch. The shadow picker passes
        // colorTarget 0 only to get the fullscreen theme.
        final ColorPickListener listener = userListener != null ? userListener : new ColorPickListener() {
            @Override
            public void onColorPicked(int color) {
               // Target 4 also turns the background canvas on. For the manual collage type it
               // makes collageBackground transparent so the chosen color shows through.
               if(colorTarget == 4) {
                   backgroundCanvas.setBgColorCode(color);
                   backgroundCanvas.setBackgroundEnabled(true);
                   if(collageType.equals("mannualCollage"))
                       collageBackground.setBackgroundColor(Color.TRANSPARENT);
                   else if(collageType.equals("predefinedCollage")) {
                   }
               }
               else if(colorTarget == 2) {
                   paintView.setPaintColor(color);
               }
               else if(colorTarget == 1) {
                   stickerCanvas.setSelectedTextColor(color);
               }
               else if(colorTarget == 3) {
                   // Setting the text back as a plain String removes any ForegroundColorSpans,
                   // such as the per-letter palette colors, which would otherwise override
                   // setTextColor.
                   target.setText(target.getText().toString());
                   target.setTextColor(color);
               }
            }
        };
        // ColorTabview2 calls the listener for each color the user taps, so every tap changes the
        // target at once.
        view.setOnView2ClickListener(listener);

        dialog.findViewById(R.id.colorDialogOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same targets and default actions as showColorPickerWithListener, without a caller's listener
     * and with a Cancel button bound as well. Each tap is applied at once, so Cancel and OK both
     * only dismiss; Cancel does not bring back the earlier color.
     */
    private void showColorPicker(final int colorTarget, final TextView target) {
        final Dialog dialog = new Dialog(this, colorTarget == 3 ? android.R.style.Theme_Translucent_NoTitleBar : android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        View content = LayoutInflater.from(this).inflate(R.layout.color_picker_dialog, null);

        dialog.setContentView(content);

        ColorTabview2 view = (ColorTabview2)dialog.findViewById(R.id.colorView);

        final ColorPickListener listener = new ColorPickListener() {
            @Override
            public void onColorPicked(int color) {
                if(colorTarget == 4) {
                    backgroundCanvas.setBgColorCode(color);
                    backgroundCanvas.setBackgroundEnabled(true);
                    if(collageType.equals("mannualCollage"))
                        collageBackground.setBackgroundColor(Color.TRANSPARENT);
                    else if(collageType.equals("predefinedCollage")) {
                    }
                }
                else if(colorTarget == 2) {
                    paintView.setPaintColor(color);
                }
                else if(colorTarget == 1) {
                    stickerCanvas.setSelectedTextColor(color);
                }
                else if(colorTarget == 3) {
                    target.setText(target.getText().toString());
                    target.setTextColor(color);
                }
            }
        };

        view.setOnView2ClickListener(listener);

        ImageView btnOK = (ImageView)dialog.findViewById(R.id.colorDialogOK);
        ImageView btnCancel = (ImageView)dialog.findViewById(R.id.colorDialogCancel);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the paged reward offer. dialog is the screen that asked for it, or null from the
     * reward button. It is dismissed only when rewardedAd.a() returns true, right before
     * rewardedAd.b() is called. The reward dialog itself closes after either outcome.
     */
    private void showRewardDialog(final Dialog dialog) {
        final Dialog rewardDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        rewardDialog.setContentView(R.layout.reward_dialog);
        ImageView watchAdButton = (ImageView) rewardDialog.findViewById(R.id.reward_watch_ad_btn);
        ImageView closeDialogButton = (ImageView) rewardDialog.findViewById(R.id.reward_dilog_close_btn);

        LinearLayout viewPagerContainer = (LinearLayout) rewardDialog.findViewById(R.id.reward_dialog_view_pager);

        // ViewPager does not size itself to its pages, so this subclass measures every attached
        // page and makes the pager exactly as tall as the tallest. For example, pages 300 and 420
        // px tall give an exact 420 px.
        ViewPager pager = new ViewPager(CreateTextActivity.this) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // size the pager to its tallest page
                int newHeight = 0;

                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);

                    // Each page is measured with the pager's own specs, so its height is what it
                    // needs at the pager's width.
                    child.measure(widthMeasureSpec, heightMeasureSpec);
                    int childHeight = child.getMeasuredHeight();
                    if (childHeight > newHeight)
                        newHeight = childHeight;

                }

                heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };

        // The dots start on page 0 to match the pager's first page, and onPageSelected keeps them
        // in step afterwards.
        final PageDotsView dotsView = new PageDotsView(this, true);
        dotsView.setCurrentPage(0);
        // With a limit of 1 the pages beside the current one stay attached, so onMeasure sees
        // their heights too.
        pager.setOffscreenPageLimit(1);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                dotsView.setCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The screen's pixel size is read here and passed to RewardPagerAdapter for its pages.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        pager.setAdapter(new RewardPagerAdapter(this, metrics.widthPixels, metrics.heightPixels));
        viewPagerContainer.addView(pager);
        // The dots are added after the pager, so they sit below it in the container.
        viewPagerContainer.addView(dotsView);

        watchAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (rewardedAd.a()) {
                    if(dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The caller's dialog is closed before this call, so it is not left open
                    // behind what follows.
                    rewardedAd.b();
                } else {
                    Toast.makeText(CreateTextActivity.this, "Unable to Show Ad. Please Try Again Later.", Toast.LENGTH_SHORT).show();
                }

                // Runs after both branches, so a failed attempt also closes the reward dialog
                // after its toast.
                rewardDialog.dismiss();
            }
        });

        closeDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardDialog.dismiss();
            }
        });
        rewardDialog.show();
    }

    /**
     * Fills the item list of a sticker dialog from drawablesRes and sets its header. It also gives
     * a background list a fallback for when the user cancels.
     */
    private void showStickerHeader(final Dialog dialog, final int[] drawablesRes) {
        stickerChosen = false;
        // The header is chosen by array identity, not by contents, so callers must pass the
        // DrawingAssets arrays themselves. An array not matched here, such as symbolIds, keeps the
        // layout's header text.
        if(drawablesRes == DrawingAssets.backgroundIds || drawablesRes == DrawingAssets.easyBackgroundIds){
            ((TextView)dialog.findViewById(R.id.stickerDialogHeaderText)).setText("Choose Background");
        }
        else if(drawablesRes == DrawingAssets.heartIds){
            ((TextView)dialog.findViewById(R.id.stickerDialogHeaderText)).setText("Choose Heart");
        }
        else if(drawablesRes == DrawingAssets.featherIds){
            ((TextView)dialog.findViewById(R.id.stickerDialogHeaderText)).setText("Choose Feather");
        }
        else if(drawablesRes == DrawingAssets.strokeIds){
            ((TextView)dialog.findViewById(R.id.stickerDialogHeaderText)).setText("Choose Strokes");
        }
        else if(drawablesRes == DrawingAssets.smileyIds){
            ((TextView)dialog.findViewById(R.id.stickerDialogHeaderText)).setText("Choose Smiley");
        }
        else if(drawablesRes == DrawingAssets.clipArtIds){
            ((TextView)dialog.findViewById(R.id.stickerDialogHeaderText)).setText("Choose Sticker");
        }
        ListView listView = (ListView) dialog.findViewById(R.id.stickersDialogListView);
        // Each row tap arrives as an index into drawablesRes. Background arrays treat four ids
        // specially: b0 gives a plain color, b_camera and b_gallery start an image pick, and
        // text_color_picker opens the picker for target 4. Any other background id becomes the
        // background drawable, and every other array adds the drawable as a sticker.
        StickerListAdapter adapter = new StickerListAdapter(this, 0, drawablesRes) {
            @Override
            public void onStickerSelected(int position) {
                // A locked item opens the reward dialog and returns before dismiss. The sticker
                // dialog stays open behind it and is closed by the reward dialog only when an ad
                // is shown.
                if(ImageUtils.isLocked(CreateTextActivity.this, drawablesRes[position])) {
                    showRewardDialog(dialog);
                    return;
                }
                if (drawablesRes == DrawingAssets.backgroundIds || drawablesRes == DrawingAssets.easyBackgroundIds) {
                    if(drawablesRes[position] == R.drawable.b0) {
                        backgroundCanvas.setBgColorCode(0xffffff);
                        backgroundCanvas.setBackgroundEnabled(true);
                    }
                    else if(drawablesRes[position] == R.drawable.b_camera) {
                        // The flag is set before the launch. onActivityResult then sends the
                        // photo, returned with request 1, to the crop screen with request 100
                        // instead of matching it by code.
                        awaitingImagePick = true;
                        launchCamera(1);
                    }
                    else if(drawablesRes[position] == R.drawable.b_gallery) {
                        // startGallery returns 64 or 65. With this flag set, onActivityResult
                        // passes that code to handleGalleryResult with 100 as the crop request.
                        awaitingImagePick = true;
                        startGallery(1);
                    }
                    else if(drawablesRes[position] == R.drawable.text_color_picker) {
                        // The picker applies each color through target 4, and the sticker dialog
                        // is dismissed below either way.
                        showColorPickerFor(4);
                    }
                    else {
                        // The canvas is enabled before loading, and the print logo size follows
                        // the chosen drawable through setPrintLogoForBackground.
                        backgroundCanvas.setBackgroundEnabled(true);
                        backgroundCanvas.loadImage(null, drawablesRes[position], true);
                        if(collageType.equals("mannualCollage"))
                            collageBackground.setBackgroundColor(Color.TRANSPARENT);
                        else if(collageType.equals("predefinedCollage")) {
                        }
                        setPrintLogoForBackground(drawablesRes[position]);
                        stickerChosen = true;
                    }

                }
                else
                {
                    // Any array other than the two background ones adds the tapped drawable as a
                    // sticker on the top layer.
                    stickerCanvas.addStickerResource(drawablesRes[position]);
                }
                // Reached for every unlocked pick, including camera and gallery, which continue in
                // other activities.
                dialog.dismiss();
            }
        };

        // Cancelling a background list, by the back key or a tap outside, still gives the art a
        // background: the first entry of the array. A dismiss after a pick does not run this
        // listener.
        if (drawablesRes == DrawingAssets.backgroundIds || drawablesRes == DrawingAssets.easyBackgroundIds) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                        backgroundCanvas.setBackgroundEnabled(true);
                        // The fallback goes through the same loadImage and print-logo steps as a
                        // normal pick, but stickerChosen stays false.
                        backgroundCanvas.loadImage(null, drawablesRes[0], true);
                        if(collageType.equals("mannualCollage"))
                            collageBackground.setBackgroundColor(Color.TRANSPARENT);
                        else if(collageType.equals("predefinedCollage")) {
                        }
                        setPrintLogoForBackground(drawablesRes[0]);
                }
            });
        }

        listView.setAdapter(adapter);

    }

    /**
     * Opens the text editor for a new text when element is null, or for element otherwise. A
     * preview view, hintText, shows font, colors, opacity and shadow as they change. Done copies
     * the preview's state into a new TextElement added to stickerCanvas, or into element. The
     * three tabs (fonts, colors and effects) are pages that already exist in the layout.
     */
    private void showTextEditDialog(final TextElement element) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        View content = LayoutInflater.from(this).inflate(R.layout.name_art_add_text_dialog_layout, null);
        dialog.setContentView(content);

        ImageView fontPagerButton = (ImageView) dialog.findViewById(R.id.font_text_pager_btn);
        ImageView colorPagerButton = (ImageView) dialog.findViewById(R.id.color_text_pager_btn);
        ImageView filterPagerButton = (ImageView) dialog.findViewById(R.id.filter_text_pager_btn);
        final LinearLayout fontTab = (LinearLayout) dialog.findViewById(R.id.font_text_pager_ll_select);
        final LinearLayout colorTab = (LinearLayout) dialog.findViewById(R.id.color_text_pager_ll_select);
        final LinearLayout filterTab = (LinearLayout) dialog.findViewById(R.id.filter_text_pager_ll_select);

        // pages already live in the layout; the adapter only hands them out
        class TextPagerAdapter extends PagerAdapter {
            @Override
            public int getCount() {
                return 3;
            }

            /**
             * Uses the older instantiateItem(View, int) signature and returns the layout's own
             * page for the position. getCount keeps the position within 0..2.
             */
            @Override
            public Object instantiateItem(View container, int position) {
                int pageId;
                switch (position) {
                    case 0:
                        pageId = R.id.page_one;
                        break;
                    case 1:
                        pageId = R.id.page_two;
                        break;
                    case 2:
                        pageId = R.id.page_three;
                        break;
                    default:
                        pageId = 0;
                        break;
                }
                return dialog.findViewById(pageId);
            }

            /**
             * Pages belong to the dialog layout, so nothing is removed when the pager lets one go.
             */
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            /**
             * instantiateItem returns the page view itself, so the key object and the view are the
             * same.
             */
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == (View) object;
            }
        }

        final ViewPager textPager = (ViewPager) dialog.findViewById(R.id.naTextMainPager);
        textPager.setAdapter(new TextPagerAdapter());
        // Highlights the tab of the selected page. 0xFFFFFF has a zero alpha byte, so the other
        // two tabs get a transparent background.
        textPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if(position == 0) {
                    fontTab.setBackgroundResource(R.drawable.na_tab_slider);
                    colorTab.setBackgroundColor(0xFFFFFF);
                    filterTab.setBackgroundColor(0xFFFFFF);
                }
                else if(position == 1) {
                    fontTab.setBackgroundColor(0xFFFFFF);
                    filterTab.setBackgroundColor(0xFFFFFF);
                    colorTab.setBackgroundResource(R.drawable.na_tab_slider);
                }
                else if(position == 2) {
                    filterTab.setBackgroundResource(R.drawable.na_tab_slider);
                    fontTab.setBackgroundColor(0xFFFFFF);
                    colorTab.setBackgroundColor(0xFFFFFF);
                }
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The three tab buttons jump to their pages with a smooth scroll. Swipes reach the same
        // highlight code through onPageSelected.
        fontPagerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textPager.setCurrentItem(0, true);
            }
        });
        colorPagerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textPager.setCurrentItem(1, true);
            }
        });
        filterPagerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textPager.setCurrentItem(2, true);
            }
        });

        // The 46 font choices. Each view's tag holds the font name passed to setFontType and
        // stored on the text, and each view's parent must be a LinearLayout for selectFontView.
        final MyCustomTextView[] myCustomTextViews = new MyCustomTextView[]{
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView0),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView1),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView2),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView3),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView4),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView5),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView6),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView7),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView8),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView9),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView10),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView11),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView12),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView13),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView14),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView15),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView16),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView17),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView18),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView19),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView20),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView21),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView22),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView23),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView24),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView25),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView26),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView27),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView28),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView29),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView30),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView31),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView32),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView33),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView34),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView35),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView36),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView37),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView38),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView39),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView40),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView41),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView42),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView43),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView44),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView45)

        };

        // Twenty swatches. A swatch's position in this array is the color index stored on the
        // text.
        final NameArtDialogSelectColorView[] selectableColors = new NameArtDialogSelectColorView[]{
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView1),
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView2),
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView3),
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView4),
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView5),
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView6),
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView7),
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView8),
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView9),
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView10),
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView11),
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView12),
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView13),
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView14),
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView15),
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView16),
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView17),
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView18),
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView19),
                (NameArtDialogSelectColorView) content.findViewById(R.id.dialogSelectColorView20)
        };
        // Swatch 0 gets -1, which as an ARGB int equals Color.WHITE, and serves as the multicolor
        // choice. The reload check and the Done handler test for Color.WHITE to mean per-letter
        // palette colors. Swatch 1 gets -2 and opens the free color picker instead of giving a
        // color.
        selectableColors[0].setColor(-1);
        selectableColors[1].setColor(-2);

        // hintText is the live preview. Every font, color, opacity and shadow control writes to
        // it, and Done reads its current text color.
        final MyCustomTextView hintText = (MyCustomTextView) content.findViewById(R.id.hinttextView);

        hintText.setTextColor(Color.BLACK);

        // A new text starts with font view 44, swatch 2, full opacity and no shadow. Its preview
        // font comes from a string resource rather than from a view tag.
        if(element == null) {
            hintText.setFontType(getString(R.string.fontfilename45));
            selectFontView(myCustomTextViews, 44);

            selectColorView(selectableColors, 2);

            textOpacity = 1.0f;
            textShadowSize = 0.0f;
            textShadowColor = Color.BLACK;
        }
        else {
            // Alpha is kept as 0..255 on the element and as 0..1 here; for example, alpha 191
            // gives 0.749.
            textOpacity = element.getAlpha() / 255.0f;
            textShadowColor = element.getShadowColor();
            textShadowSize = element.getShadowSize();

            // The preview starts with the element's opacity and shadow, so the sliders below open
            // where the text is.
            hintText.setAlpha(textOpacity);
            hintText.setShadowLayer(textShadowSize, 0, 0, textShadowColor);
        }

        final EditText editText = (EditText) content.findViewById(R.id.addeditText);


        final ImageView btnShadowColorPick = (ImageView) content.findViewById(R.id.btn_text_shadow_color_pick);
        btnShadowColorPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shadow picker passes its own listener, so only textShadowColor and the
                // preview change; colorTarget 0 just selects the fullscreen theme.
                showColorPickerWithListener(0, null, new ColorPickListener() {
                    @Override
                    public void onColorPicked(int color) {
                        textShadowColor = color;
                        hintText.setShadowLayer(textShadowSize, 0, 0, textShadowColor);
                        hintText.postInvalidate();
                    }
                });
            }
        });

        NameArtPopUpSliderView sliderOpacity = (NameArtPopUpSliderView)
                dialog.findViewById(R.id.naSliderTextOpacity);

        // The thumb runs opposite to opacity: it sits at 100 * (1 - opacity), so full opacity puts
        // it at 0 and 0.75 puts it at 25.
        sliderOpacity.setThumb(100.0f * (1.0f - textOpacity));

        sliderOpacity.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float percentage) {
                // The slider value is mapped onto 0..255 and inverted into textOpacity, in the
                // same direction as setThumb places the thumb.
                textOpacity = 1.0f-(ImageUtils.mapRange(0.0f, 255.0f, percentage)/255.0f);
                hintText.setAlpha(textOpacity);
                hintText.postInvalidate();
            }
        });

        NameArtPopUpSliderView sliderShadow = (NameArtPopUpSliderView)
                dialog.findViewById(R.id.naSliderTextShadow);
        // The thumb sits at five times the stored radius; for example, a radius of 4 puts it at
        // 20.
        sliderShadow.setThumb(5*textShadowSize);

        sliderShadow.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float percentage) {

                // The shadow is drawn with zero x and y offsets, so only its radius and color
                // change.
                textShadowSize = ImageUtils.mapRange(0.0f, 20.0f, percentage);
                hintText.setShadowLayer(textShadowSize, 0, 0, textShadowColor);
                hintText.postInvalidate();
            }
        });

        // Editing an existing text loads its text, color, swatch and font into the preview and
        // into the input field.
        if(element != null) {
            hintText.setText(element.getText());

            // An element color of Color.WHITE marks multicolor text, so letter i is colored
            // paletteColors[i % length]. With 7 palette colors, the 8th letter reuses the first.
            if(element.getColor() == Color.WHITE) {
                String characters = hintText.getText().toString();
                Spannable text = new SpannableString(characters);
                for (int i = 0; i < characters.length(); i++) {
                    int color = DrawingAssets.paletteColors[i%DrawingAssets.paletteColors.length];
                    text.setSpan(new ForegroundColorSpan(color), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                hintText.setText(text);
            }
            else {
                hintText.setTextColor(element.getColor());
            }

            selectColorView(selectableColors, element.getColorIndex());
            // getFontIndex must lie within 0..45 to index the font views.
            hintText.setFontType((String) myCustomTextViews[element.getFontIndex()].getTag());
            selectFontView(myCustomTextViews, element.getFontIndex());

            // The text watcher is attached after this setText, so loading the old text does not
            // trigger it. setSelection then puts the cursor after the last character.
            editText.setText(element.getText());
            editText.setSelection(element.getText().length());
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // While swatch 0 is selected, each edit recolors every letter from the palette.
                if(selectableColors[0].isSelected()){
                    String characters = charSequence.toString();
                    Spannable text = new SpannableString(characters);
                    for (int j=0; j<characters.length(); j++) {
                        int color = DrawingAssets.paletteColors[j % DrawingAssets.paletteColors.length];
                        text.setSpan(new ForegroundColorSpan(color), j, j + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    hintText.setText(text);
                }
                else {
                    // Otherwise the preview gets plain text, dropping any old spans, and keeps its
                    // single text color.
                    hintText.setText(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // A font tap changes only the preview font and the selection; the element gets the font on
        // Done.
        for(int i=0; i<myCustomTextViews.length; i++) {
            final MyCustomTextView view = myCustomTextViews[i];
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintText.setFontType((String) view.getTag());
                    selectFontView(myCustomTextViews, finalI);
                }
            });
        }

        for(int i=0; i<selectableColors.length; i++) {
            final NameArtDialogSelectColorView view = selectableColors[i];
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swatch 0 colors letters by palette index, swatch 1 opens the picker on the
                    // preview (target 3), and any other swatch removes spans and applies its own
                    // color. In each case that swatch becomes the selected one, which the text
                    // watcher and Done read.
                    if(finalI == 0) {
                        String characters = hintText.getText().toString();
                        Spannable text = new SpannableString(characters);
                        for (int i=0; i<characters.length(); i++) {
                            int color = DrawingAssets.paletteColors[i % DrawingAssets.paletteColors.length];
                            text.setSpan(new ForegroundColorSpan(color), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        hintText.setText(text);
                    }
                    else if(finalI == 1) {
                        showColorPicker(3, hintText);
                    }
                    else {
                        hintText.setText(hintText.getText().toString());
                        hintText.setTextColor(view.getColor());
                    }
                    selectColorView(selectableColors, finalI);
                }
            });
        }

        // Done reads the chosen swatch and font back from the views' selected state. It builds or
        // updates the element only when the input is not empty, and closes the dialog either way.
        LinearLayout textDoneLayout = (LinearLayout) content.findViewById(R.id.doneButtonLayout);
        textDoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("DEBUG", "Adding Text");

                // If no swatch is selected, textColor stays black and textColorIndex keeps its
                // earlier value.
                int textColor = Color.BLACK;
                int i = 0;
                for(NameArtDialogSelectColorView swatch: selectableColors) {
                    if(swatch.isSelected()) {
                        textColorIndex = i;
                        textColor = selectableColors[i].getColor();
                        break;
                    }
                    i++;
                }

                // When no font view is selected, the null name is passed on to the element as it
                // is.
                String chosenFontValue = null;
                for(i=0; i<myCustomTextViews.length; i++) {
                    if(myCustomTextViews[i].isSelected()) {
                        textFontIndex = i;
                        chosenFontValue = (String) myCustomTextViews[i].getTag();
                        break;
                    }
                }

                // Empty input adds nothing and leaves an edited element unchanged.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    if (element == null) {
                        Log.d("DEBUG", "Adding new Text object");
                        // A new text is sized against stickerCanvas's current width and height.
                        TextElement myTextElemnt = new TextElement(
                                editText.getText().toString(),
                                stickerCanvas.getWidth(),
                                stickerCanvas.getHeight(),
                                CreateTextActivity.this
                        );
                        myTextElemnt.setShadowColor(textShadowColor);
                        myTextElemnt.setShadowSize(textShadowSize);
                        // Opacity is stored back as an int alpha; 0.5 gives (int)127.5, which is
                        // 127.
                        myTextElemnt.setAlpha((int)(255 * textOpacity));

                        if(chosenFontValue != null)
                            myTextElemnt.setFontName(chosenFontValue);
                        else myTextElemnt.setFontName(null);

                        myTextElemnt.setFontIndex(textFontIndex);
                        myTextElemnt.setColorIndex(textColorIndex);

                        // Only the multicolor swatch stores Color.WHITE. Every other choice stores
                        // the preview's current color, so a color from the free picker, whose
                        // swatch value is -2, is taken from the preview. For example, swatch 1
                        // plus a picked red stores red.
                        if(textColor == Color.WHITE)
                            myTextElemnt.setColor(textColor);
                        else myTextElemnt.setColor(hintText.getCurrentTextColor());

                        stickerCanvas.addText(myTextElemnt);
                    } else {
                        Log.d("DEBUG", "Setting text to previous ");
                        // The element is changed in place, with the same fields a new text
                        // receives.
                        element.setText(editText.getText().toString());
                        element.setShadowColor(textShadowColor);
                        element.setShadowSize(textShadowSize);
                        element.setAlpha((int)(255 * textOpacity));

                        if(chosenFontValue != null)
                            element.setFontName(chosenFontValue);
                        else element.setFontName(null);

                        element.setFontIndex(textFontIndex);
                        element.setColorIndex(textColorIndex);

                        if(textColor == Color.WHITE)
                            element.setColor(textColor);
                        else element.setColor(hintText.getCurrentTextColor());

                        // An edited element is changed in place, so only a redraw of stickerCanvas
                        // is needed.
                        stickerCanvas.invalidate();
                    }
                } else {
                    Log.d("DEBUG", "Empty Text");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Always turns zoom off. restoreTool true then restores the drawing mode implied by the visible
     * option panel. Callers passing false set the next mode themselves right after.
     */
    private void setZoomMode(boolean restoreTool) {
        // Zoom is turned off on both the layout and the sticker canvas, and the zoom panel and
        // button icon are reset.
        zoomLayout.setZoomOn(false);
        stickerCanvas.setZoomOn(false);
        zoomOptions.setVisibility(View.INVISIBLE);
        zoomButton.setImageResource(R.drawable.na_zoom);
        if(restoreTool)
            applyToolState();
        stickerCanvas.invalidate();
    }

    /**
     * Clears any selection, then after 300 ms stores the editable art and a bitmap of the editing
     * area. share true opens the system share sheet with the image and stops there. share false
     * shows an interstitial if loaded and an after-save dialog whose closing ends the activity.
     * shareWithText captures editingLayout instead of saveViewForJpeg; save and share both pass
     * false.
     */
    private void saveCollage(final boolean share, final boolean shareWithText) {
        // a touch far outside the canvas clears the current selection
        if(collageType.equals("mannualCollage")) {

            // The synthetic ACTION_DOWN lands at (-1100, -100), outside any element. In the
            // predefined branch it goes to stickerCanvas only.
            long downTime = SystemClock.uptimeMillis();
            long eventTime = SystemClock.uptimeMillis() + 100;
            int metaState = 5363534;
            MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, -1100.0f, -100.0f, metaState);

            collageBackground.dispatchTouchEvent(motionEvent);
            stickerCanvas.dispatchTouchEvent(motionEvent);
            // The event was obtained from the pool, so it is recycled once both views have handled
            // it.
            motionEvent.recycle();
            editingLayout.postInvalidate();
        } else if(collageType.equals("predefinedCollage")) {
            long downTime = SystemClock.uptimeMillis();
            long eventTime = SystemClock.uptimeMillis() + 100;
            int metaState = 5363534;
            MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, -1100.0f, -100.0f, metaState);
            stickerCanvas.dispatchTouchEvent(motionEvent);
            motionEvent.recycle();
            editingLayout.postInvalidate();
        }


        if(isOnline()) {
            // A cancelable spinner; the runnable posted from onSaved dismisses it.
            final ProgressDialog dialog = new ProgressDialog(this, ProgressDialog.STYLE_SPINNER);
            dialog.setCancelable(true);
            dialog.setMessage(getResources().getString(R.string.saving_collage));
            dialog.show();
            // The 300 ms delay lets the redraw posted above run first, so the captured bitmap
            // shows no selection frame.
            editingLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final String fileName;
                    // The share name differs only by its _share suffix. Both end in .png, which
                    // saveNameArt strips off.
                    if (share)
                        fileName = "MyDrawing_share" + ImageUtils.timestamp() + ".png";
                    else
                        fileName = "MyDrawing" + ImageUtils.timestamp() + ".png";

                    saveNameArt(fileName);

                    View view;
                    // true captures editingLayout itself; false captures the saveViewForJpeg view.
                    if(shareWithText){
                        view = editingLayout;
                    }
                    else {
                        view = findViewById(R.id.saveViewForJpeg);
                    }
                    // The view's drawing cache is built at high quality and turned into myBitmap,
                    // then destroyed and disabled so the view does not keep it.
                    view.setDrawingCacheEnabled(true);
                    view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    view.buildDrawingCache();
                    final Bitmap myBitmap = Bitmap.createBitmap(view.getDrawingCache());
                    view.destroyDrawingCache();
                    view.setDrawingCacheEnabled(false);
                    // The bitmap is written under SavedDrawings, and onSaved receives the URI that
                    // sharing uses.
                    ImageUtils.saveBitmap("SavedDrawings", fileName, myBitmap, getApplicationContext(), new SaveCallback() {
                        @Override
                        public void onSaved(final Uri uri) {
                            // Everything after saving is posted to the UI thread, whatever thread
                            // calls onSaved, because it starts activities and shows dialogs.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                   // Sharing ends here with only the chooser. No after-save dialog
                                   // or interstitial appears, and the activity stays open.
                                   if (share) {
                                            Intent iimage = new Intent();
                                            iimage.setAction(Intent.ACTION_SEND);
                                            iimage.putExtra(Intent.EXTRA_STREAM, uri);
                                            iimage.putExtra (android.content.Intent.EXTRA_TEXT, "Created by this awesome app https://share.example/app");
                                            iimage.setType("image/png");
                                            startActivity(Intent.createChooser(iimage, getResources().getString(R.string.share_collage)));
                                            dialog.dismiss();
                                            return;
                                        }

                                        if(!share) {
                                            if(interstitialAd.isLoaded()) {
                                                interstitialAd.show();
                                            }
                                        }

                                        // The after-save dialog shows the saved bitmap with share,
                                        // rate, more-apps and invite buttons.
                                        final Dialog afterSaveDialog = new Dialog(CreateTextActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                                        afterSaveDialog.setContentView(R.layout.save_dialog);
                                        // The after-save layout's edit button is hidden on this
                                        // screen.
                                        afterSaveDialog.findViewById(R.id.buttonEditArtLinearLayout).setVisibility(View.GONE);

                                        LinearLayout adContainer = (LinearLayout) afterSaveDialog.findViewById(R.id.saveDialogAdView);
                                        final AdView adView = new AdView(CreateTextActivity.this);
                                        adView.setAdUnitId("YOUR_SAVE_DIALOG_BANNER_AD_UNIT_ID");
                                        adView.setAdSize(AdSize.SMART_BANNER);
                                        // The banner stays hidden until onAdLoaded makes it
                                        // visible and requests a layout so the dialog makes room.
                                        adView.setVisibility(View.GONE);
                                        adView.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                adView.setVisibility(View.VISIBLE);
                                                adView.requestLayout();
                                            }
                                        });
                                        adView.loadAd(AdRequestFactory.buildAdRequest(CreateTextActivity.this));
                                        adContainer.addView(adView);

                                        ((ImageView) afterSaveDialog.findViewById(R.id.afterSaveMainImage)).setImageBitmap(myBitmap);

                                        ((ImageView) afterSaveDialog.findViewById(R.id.imageButtonShareCollage)).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The share button sends the same URI and text as
                                                // the direct share path but keeps the dialog open.
                                                Intent iimage = new Intent();
                                                iimage.setAction(Intent.ACTION_SEND);
                                                iimage.putExtra(Intent.EXTRA_STREAM, uri);
                                                iimage.putExtra (android.content.Intent.EXTRA_TEXT, "Created by this awesome app https://share.example/app");
                                                iimage.setType("image/png");
                                                startActivity(Intent.createChooser(iimage, getResources().getString(R.string.share_collage)));
                                            }
                                        });

                                        ((ImageButton) afterSaveDialog.findViewById(R.id.imageButtonRateApp)).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // openStorePage is called with true for rating and
                                                // with false for more apps.
                                                ImageUtils.openStorePage(CreateTextActivity.this, true);
                                            }
                                        });
                                        ((ImageButton) afterSaveDialog.findViewById(R.id.imageButtonMoreApps)).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                ImageUtils.openStorePage(CreateTextActivity.this, false);

                                            }
                                        });

                                        // The invite intent starts with request 5467, and
                                        // onActivityResult logs the sent invitation ids for that
                                        // code.
                                        afterSaveDialog.findViewById(R.id.buttonInviteFromSave).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Resources resources = CreateTextActivity.this.getResources();
                                                Uri icon = Uri.parse("android.resource://" + resources.getResourcePackageName(R.drawable.icon)
                                                        + '/' + resources.getResourceTypeName(R.drawable.icon) + '/' +
                                                        resources.getResourceEntryName(R.drawable.icon));
                                                Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title))
                                                        .setMessage(getString(R.string.invitation_message))
                                                        .setCustomImage(icon)
                                                        .setCallToActionText(getString(R.string.invitation_cta))
                                                        .build();
                                                startActivityForResult(intent, 5467);
                                            }
                                        });

                                        // Closing the after-save dialog in any way finishes the
                                        // activity.
                                        afterSaveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                finish();
                                            }
                                        });

                                        // The spinner closes before the after-save dialog appears.
                                        dialog.dismiss();
                                        afterSaveDialog.show();
                                }
                            });
                        }
                    });
                }
            }, 300);
        }
    }

    /**
     * Shows the sticker dialog starting at its category list.
     */
    private void showStickerDialog(final int[] stickerResources) {
        showStickerDialogWithOptions(stickerResources, false);
    }

    /**
     * Shows the sticker chooser. With intoCategory true, the item list (llStickers) shows at once
     * and is filled through showStickerHeader. With false, the category list shows first and a
     * category tap reveals the item list. The gallery button in the dialog starts a logo pick and
     * closes the dialog.
     */
    private void showStickerDialogWithOptions(final int[] stickerResources, final boolean intoCategory) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {
                    @Override
                    public void onBackPressed() {
                        // At the category list, back first hides an open item list, and only the
                        // next press closes the dialog. When the dialog opened straight into a
                        // list, back cancels it, which for backgrounds runs the cancel listener
                        // from showStickerHeader.
                        if(intoCategory == false) {
                            View v = findViewById(R.id.llStickers);
                            if (v.getVisibility() == View.VISIBLE)
                            {
                                findViewById(R.id.llStickers).setVisibility(View.GONE);
                            } else {
                                super.onBackPressed();
                            }
                        }
                        else super.onBackPressed();
                    }
                };
        View content = LayoutInflater.from(this).inflate(R.layout.sticker_select_dialog, null);
        dialog.setContentView(content);
        // The logo button sets awaitingLogoImage through startGalleryForLogo before the dialog
        // closes.
        content.findViewById(R.id.pickLogoFromGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startGalleryForLogo(view);
                dialog.dismiss();
            }
        });
        ListView listView = (ListView) content.findViewById(R.id.stickersDialogMainListView);
        StickerCategoryAdapter indexAdapter = new StickerCategoryAdapter( this, 0, stickerResources) {

            @Override
            public void onCategorySelected(int categoryIndex) {
                View v = dialog.findViewById(R.id.llStickers);
                v.setVisibility(View.VISIBLE);

            }
        };
        listView.setAdapter(indexAdapter);
        dialog.show();

        // This runs after show() and works only on the dialog's own views.
        if(intoCategory) {
            View v = dialog.findViewById(R.id.llStickers);
            v.setVisibility(View.VISIBLE);
            showStickerHeader(dialog, stickerResources);
        }

    }

    /**
     * Marks one font view as selected through both its parent's background and its selected state;
     * the Done handlers read the selected state. An index outside the array leaves every view
     * unselected.
     */
    private void selectFontView(MyCustomTextView[] myCustomTextViews, int selectedIndex) {
        for(int i=0; i<myCustomTextViews.length; i++) {
            if(i == selectedIndex) {
                ((LinearLayout) myCustomTextViews[i].getParent()).setBackgroundResource(R.drawable.na_text_bg_focus);
                myCustomTextViews[i].setSelected(true);
            }
            else {
                ((LinearLayout) myCustomTextViews[i].getParent()).setBackgroundResource(R.drawable.na_text_bg);
                myCustomTextViews[i].setSelected(false);
            }
        }
    }

    /**
     * Selects the swatch at selectedIndex and clears the rest. The text dialog reads isSelected to
     * find the chosen color, and an index outside the array leaves none selected.
     */
    private void selectColorView(NameArtDialogSelectColorView[] selectableColors, int selectedIndex) {
        for(int i=0; i<selectableColors.length; i++) {
            if(i== selectedIndex) {
                selectableColors[i].setSelected(true);
            }
            else {
                selectableColors[i].setSelected(false);
            }
        }
    }

    /**
     * Adds one PaintBrushButton per pencil drawable. A tap highlights only that button and sets
     * paintView's color from pencilColors at the same index, so both arrays must line up. Button 4
     * starts highlighted.
     */
    private void setupPaintPencils() {
        ImageUtils.initDensity(this, 5.0f);
        LinearLayout pencilLayoutParent = (LinearLayout) findViewById(R.id.paintPencilsScrollLL1);
        final PaintBrushButton[] paintBrushButtons = new PaintBrushButton[DrawingAssets.pencilDrawableIds.length];
        for(int i=0; i<DrawingAssets.pencilDrawableIds.length; i++) {
            final PaintBrushButton button = new PaintBrushButton(this, DrawingAssets.pencilDrawableIds[i]);

            if(i == 4)
                button.setPencilSelcected(true);
            final int myi = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(int ii=0; ii<paintBrushButtons.length; ii++){
                         paintBrushButtons[ii].setPencilSelcected(false);
                        paintBrushButtons[ii].invalidate();
                    }

                    button.setPencilSelcected(true);
                    button.invalidate();
                    paintView.setPaintColor(DrawingAssets.pencilColors[myi]);
                }
            });
            paintBrushButtons[i] = button;
            pencilLayoutParent.addView(button);
        }
        // The back arrow of the pencil panel behaves like the system back.
        findViewById(R.id.paintPencilBackButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Opens an image picker, using request 64 on KitKat and later or a chooser with 65 before
     * that; code is only logged. Callers set awaitingImagePick themselves, and handleGalleryResult
     * accepts exactly these two codes.
     */
    private void startGallery(int code) {
        Intent in = null;
        Log.d("DEBUG", "startGallery " + code);
        int pickerRequestCode = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            in = new Intent(
                    Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickerRequestCode = 64;
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            in = Intent.createChooser(intent, "Choose Image");
            pickerRequestCode = 65;
        }
        startActivityForResult(in, pickerRequestCode);
    }

    /**
     * Lets the user change only the font of an existing text. The selected font view's tag becomes
     * the element's font name and its index the font index. With element null, Done only closes
     * the dialog. No font is preselected when the dialog opens.
     */
    private void showFontDialog(final TextElement element) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        View content = LayoutInflater.from(this).inflate(R.layout.name_art_font_dialog_layout, null);

        final MyCustomTextView[] myCustomTextViews = new MyCustomTextView[]{
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView0),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView1),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView2),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView3),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView4),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView5),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView6),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView7),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView8),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView9),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView10),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView11),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView12),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView13),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView14),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView15),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView16),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView17),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView18),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView19),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView20),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView21),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView22),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView23),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView24),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView25),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView26),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView27),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView28),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView29),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView30),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView31),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView32),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView33),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView34),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView35),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView36),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView37),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView38),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView39),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView40),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView41),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView42),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView43),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView44),
                (MyCustomTextView) content.findViewById(R.id.fontTypetextView45)
        };

        for(int i=0; i<myCustomTextViews.length; i++) {
            final int finalI = i;
            myCustomTextViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFontView(myCustomTextViews, finalI);
                }
            });
        }

        LinearLayout textDoneLayout = (LinearLayout) content.findViewById(R.id.doneButtonLayout);
        textDoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("DEBUG", "Adding Text");

                String chosenFontValue = null;
                // The loop does not stop at the first match, but selectFontView keeps at most one
                // view selected, so the result is the same.
                for(int i=0; i<myCustomTextViews.length; i++) {
                    if(myCustomTextViews[i].isSelected()) {
                        textFontIndex = i;
                        chosenFontValue = (String)myCustomTextViews[i].getTag();
                    }
                }
                if (element != null) {
                    Log.d("DEBUG", "Setting text to previous ");
                    // When no view is selected, the element's font name stays as it was.
                    if(chosenFontValue != null)
                        element.setFontName(chosenFontValue);

                    element.setFontIndex(textFontIndex);
                    stickerCanvas.invalidate();
                }

                dialog.dismiss();
            }
        });



        // Listeners were bound to views of content before it became the dialog's content; they are
        // the same views, so they keep working.
        dialog.setContentView(content);
        dialog.show();
    }

    /**
     * Adds a PaintBrushButton per brush drawable and wires the settings toggle. Button 3 starts
     * selected and its color goes to paintView at once, so paintView must already exist, as
     * onCreate ensures. brushDrawableIds and brushColors are indexed together.
     */
    private void setupPaintBrushes() {
        LinearLayout paintLayoutParent = (LinearLayout) findViewById(R.id.paintBrushScrollLL);
        final PaintBrushButton[] paintBrushButtons = new PaintBrushButton[DrawingAssets.brushDrawableIds.length];
        for(int i=0; i<DrawingAssets.brushDrawableIds.length; i++) {
            final PaintBrushButton button = new PaintBrushButton(this, DrawingAssets.brushDrawableIds[i]);

            if(i == 3) {
                button.setPencilSelcected(true);
                paintView.setPaintColor(DrawingAssets.brushColors[i]);
            }

            final int myi = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(int ii=0; ii<paintBrushButtons.length; ii++){
                        paintBrushButtons[ii].setPencilSelcected(false);
                        paintBrushButtons[ii].invalidate();
                    }

                    button.setPencilSelcected(true);
                    button.invalidate();
                    // A tap on brush i sets brushColors[i] as the paint color.
                    paintView.setPaintColor(DrawingAssets.brushColors[myi]);
                }
            });
            paintBrushButtons[i] = button;
            paintLayoutParent.addView(button);
        }

        paintSettingsButton = (ImageView) findViewById(R.id.paintSettingsButton);

        // The settings button swaps the brush strip for the size and smoothing panel and back,
        // changing its icon to match. onBackPressed and the eraser handler also undo this swap.
        paintSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(paintBrushScroll.getVisibility() == View.VISIBLE) {
                    paintSettingsOptions.setVisibility(View.VISIBLE);
                    paintBrushScroll.setVisibility(View.GONE);
                    paintSettingsButton.setImageResource(R.drawable.na_paint_settings_focus);
                }
                else {
                    paintSettingsOptions.setVisibility(View.GONE);
                    paintBrushScroll.setVisibility(View.VISIBLE);
                    paintSettingsButton.setImageResource(R.drawable.na_paint_settings);
                }
            }
        });
    }

    /**
     * Opens the color picker with no target view, so it serves targets 1, 2 and 4. Target 3 needs
     * a TextView and goes through showColorPicker instead.
     */
    private void showColorPickerFor(final int who) {
        showColorPicker(who, null);
    }

    /**
     * Requests a rewarded ad with a fresh request from AdRequestFactory. onCreate calls it while
     * the first locked sticker is locked, and the listener's d() calls it again under the same
     * test.
     */
    private void loadRewardedAd() {
        rewardedAd.a("YOUR_REWARDED_AD_UNIT_ID", AdRequestFactory.buildAdRequest(CreateTextActivity.this));
    }

    /**
     * The photo goes to a timestamped file in external storage. cameraFile and usingCameraImage
     * stay set so onActivityResult can hand that path to the crop screen. The URI authority is the
     * package name followed by ".com.renlazo.kidsdrawing.provider".
     */
    private void launchCamera(int intCode) {
        usingCameraImage = true;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraFile = new File(Environment.getExternalStorageDirectory() + File.separator + ImageUtils.timestamp() + ".jpg");
        // FileProvider turns the file into a content URI the camera app can write to. The
        // authority must match a provider declared under this name.
        Uri outputFileUri = FileProvider.getUriForFile(this, getPackageName() + ".com.renlazo.kidsdrawing.provider", cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        // intCode comes back as requestCode. The background chooser passes 1, which
        // onActivityResult handles through awaitingImagePick rather than by code.
        startActivityForResult(intent, intCode);
    }

    /**
     * Adds a smart banner to adViewLayout, hidden until an ad loads so an empty slot takes no
     * room.
     */
    private void loadBannerAd() {
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adViewLayout);
        final AdView adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                adView.requestLayout();
            }
        });
        adView.loadAd(AdRequestFactory.buildAdRequest(CreateTextActivity.this));
        adContainer.addView(adView);

    }

    /**
     * Panels and buttons bound in bindViews. Much of the tool state lives in their visibility:
     * applyToolState and onBackPressed check which panel is visible to choose the drawing mode or
     * what back should close.
     */
    private LinearLayout zoomOptions;
    private LinearLayout paintSettingsOptions;
    private ImageView paintSettingsButton;
    private LinearLayout textStyleOptions;
    private LinearLayout colorizeSaveLayout;
    private LinearLayout paintOptions;
    private LinearLayout paintPencilOptions;

    private LinearLayout magicBrushOptions;

    private LinearLayout eraserSizeOptions;
    private ImageView eraseButton;
    private ImageView paintBrushButton;
    private ImageView colorPickerButton;

    private ImageView textStyleButton;
    private ImageView textureBgButton;

    private LinearLayout threeDLayout;

    private ImageView textColorButton;
    private ImageView stickerButton;
    private ImageView eraserButton;

    private ImageView smileyButton;
    private ImageView fontButton;
    private ImageView textButton;

    private ImageView pencilButton;
    private ImageView magicBrushButton;

    private ImageView zoomButton;
    private ImageView paintButton;
    private ImageView threeDButton;

    private ImageView symbolButton;
    private ImageView iluButton;
    private ImageView strokeButton;
    private ImageView coupleButton;
    private ImageView featherButton;
    private ImageView opacityButton;
    private ImageView flipButton;

    private LinearLayout paintBrushBgLayout;
    private LinearLayout toolsParentLayout;
    /**
     * Parent of the three layers. Its size is saved with the art, and saveCollage and
     * showFilterScreen redraw or capture it.
     */
    private RelativeLayout editingLayout;

    private LinearLayout extraToolsLayout;
    private LinearLayout opacityOptions;

    private NameArtPopUpSliderView opacitySlider;
    private NameArtPopUpSliderView paintSizeSlider;
    private NameArtPopUpSliderView paintSmoothSlider;

    private NameArtPopUpSliderView magicBrushSizeSlider;
    private NameArtPopUpSliderView eraserSmoothSlider;
    private NameArtPopUpSliderView eraserSizeSlider;

    /**
     * The edit screen's view group. It is hidden while the filter screen shows and shown again on
     * back.
     */
    private ThreeLayoutCreateViewGroup threeLayoutGroup;
    /**
     * Collage kind read from the launching intent's collageType extra. Code compares it by equals
     * with "mannualCollage" and "predefinedCollage", so the extra must be present.
     */
    private String collageType;

    /**
     * Looks up the panels, buttons and sliders by id. It does nothing unless the running package
     * name is com.renlazo.kidsdrawing.
     */
    private void bindViews() {
        if(!getPackageName().equals("com.renlazo.kidsdrawing"))
            return;
        
        zoomOptions = (LinearLayout) findViewById(R.id.zoomOptionLayout);
        zoomLayout = (ZoomLayout) findViewById(R.id.zoomLayout);
        paintSettingsOptions = (LinearLayout) findViewById(R.id.paintSettingsOpation);
        paintBrushScroll = (HorizontalScrollView) findViewById(R.id.paintBrushScrollList);

        opacityOptions = (LinearLayout) findViewById(R.id.opacityOption);
        threeDButton = (ImageView) findViewById(R.id.naBtn3D);
        fontButton = (ImageView) findViewById(R.id.naBtnFont);
        textButton = (ImageView) findViewById(R.id.naBtnText);
        stickerButton = (ImageView) findViewById(R.id.naBtnSticker);

        featherButton = (ImageView) findViewById(R.id.naBtnFeather);
        opacityButton = (ImageView) findViewById(R.id.naBtnOpacity);
        coupleButton = (ImageView) findViewById(R.id.naBtnCouple);
        iluButton = (ImageView) findViewById(R.id.naBtnIlu);
        strokeButton = (ImageView) findViewById(R.id.naBtnStroke);
        smileyButton = (ImageView) findViewById(R.id.naBtnSmiley);
        flipButton = (ImageView) findViewById(R.id.naBtnFlip);
        symbolButton = (ImageView) findViewById(R.id.naBtnSymbol);
        textStyleButton = (ImageView) findViewById(R.id.naBtnTextStyle);
        textColorButton = (ImageView) findViewById(R.id.naBtnTextColor);
        eraserButton = (ImageView) findViewById(R.id.naBtnEraserUpper);
        zoomButton = (ImageView) findViewById(R.id.naBtnZoom);
        paintButton = (ImageView) findViewById(R.id.naBtnPaint);
        magicBrushButton = (ImageView) findViewById(R.id.naBtnMagicBrush);
        pencilButton = (ImageView) findViewById(R.id.naBtnPencil);
        textureBgButton = (ImageView) findViewById(R.id.naBtnTextureBg);

        eraseButton = (ImageView) findViewById(R.id.btnPaintErase);
        paintBrushButton = (ImageView) findViewById(R.id.naBtnPaintPaintBarush);
        colorPickerButton = (ImageView) findViewById(R.id.naBtnPaintColorPicker);
        eraseBgLayout = (LinearLayout) findViewById(R.id.naBtnPaintEraseBGLL);
        paintBrushBgLayout = (LinearLayout) findViewById(R.id.naBtnPaintPaintBarushBGLL);
        textStyleOptions = (LinearLayout) findViewById(R.id.textStyleOptions);
        paintOptions = (LinearLayout) findViewById(R.id.paintOption);
        paintPencilOptions = (LinearLayout) findViewById(R.id.paintPencilOption);
        magicBrushOptions = (LinearLayout) findViewById(R.id.magicBrushOption);
        eraserSizeOptions = (LinearLayout) findViewById(R.id.eraserSizeOption);
        toolsParentLayout = (LinearLayout) findViewById(R.id.toolsParentLayout);
        editingLayout = (RelativeLayout) findViewById(R.id.editingLayout);
        extraToolsLayout = (LinearLayout) findViewById(R.id.extraToolsParentlayout);
        opacitySlider = (NameArtPopUpSliderView) findViewById(R.id.opacitySlider);
        paintSizeSlider = (NameArtPopUpSliderView) findViewById(R.id.paintSizeSliderView);

        paintSmoothSlider = (NameArtPopUpSliderView) findViewById(R.id.paintSmoothSliderView);
        eraserSmoothSlider = (NameArtPopUpSliderView) findViewById(R.id.eraserSmoothSliderView);
        eraserSizeSlider = (NameArtPopUpSliderView) findViewById(R.id.eraserSizeSliderView);

        magicBrushSizeSlider = (NameArtPopUpSliderView) findViewById(R.id.magicBrushSizeSliderView);


        threeLayoutGroup = (ThreeLayoutCreateViewGroup) findViewById(R.id.threeLayoutViewGroup1);

        threeDLayout = (LinearLayout) findViewById(R.id.layoutFor3D);
        colorizeSaveLayout = (LinearLayout) findViewById(R.id.middleLyaoutSaveColorizePart);
    }

    /**
     * Erase tab background inside the paint panel. Its highlight is swapped with
     * paintBrushBgLayout's as the user moves between brush and eraser.
     */
    private LinearLayout eraseBgLayout;

    /**
     * Attaches handlers to the sliders and toolbar buttons found by bindViews, so it must run
     * after that. Slider handlers change the selected sticker or text, or paintView's size and
     * smoothing. Button handlers open dialogs or switch the tool panels and drawing modes.
     */
    private void bindToolButtons() {

        opacitySlider = (NameArtPopUpSliderView) findViewById(R.id.opacitySlider);

        colorizeSlider = (NameArtPopUpSliderViewColorize) findViewById(R.id.colorizeSlider);

        colorizeSlider.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float percentage) {
                StickerElement sticker = stickerCanvas.getSeletectedSticker();
                if(sticker != null) {
                    // The slider maps to 0..360 and is shifted to -180..180. onSelectionChanged
                    // inverts this, so a tint of 0 puts the thumb at 50.
                    sticker.applyTint((int)ImageUtils.mapRange(0.0f, 360.0f, percentage)-180);
                }
                stickerCanvas.postInvalidate();
            }
        });

        rotateXSlider = (NameArtPopUpSliderViewColorize) findViewById(R.id.D3XSlider);
        rotateXSlider.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float percentage) {
                TextElement textElement = stickerCanvas.getSeletectedTextView();
                if(textElement != null) {
                    // Tilt spans -60..60 after the shift, and a selected text takes precedence
                    // over a selected sticker. The inverse in onSelectionChanged puts a tilt of 30
                    // at 75.
                    textElement.setTiltX((int)ImageUtils.mapRange(0.0f, 120.0f, percentage)-60);
                }
                else {
                    StickerElement sticker = stickerCanvas.getSeletectedSticker();
                    if(sticker != null) {
                        sticker.setTiltX((int)ImageUtils.mapRange(0.0f, 120.0f, percentage)-60);
                    }
                }
                stickerCanvas.postInvalidate();
            }
        });

        // Same mapping and text-before-sticker order as the X slider, for the Y tilt.
        rotateYSlider = (NameArtPopUpSliderViewColorize) findViewById(R.id.D3YSlider);
        rotateYSlider.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float percentage) {
                TextElement textElement = stickerCanvas.getSeletectedTextView();
                if(textElement != null) {
                    textElement.setTiltY((int)ImageUtils.mapRange(0.0f, 120.0f, percentage)-60);
                }
                else {
                    StickerElement sticker = stickerCanvas.getSeletectedSticker();
                    if(sticker != null) {
                        sticker.setTiltY((int)ImageUtils.mapRange(0.0f, 120.0f, percentage)-60);
                    }
                }
                stickerCanvas.postInvalidate();
            }
        });

        rotateZSlider = (NameArtPopUpSliderViewColorize) findViewById(R.id.D3ZSlider);
        rotateZSlider.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float percentage) {
                TextElement textElement = stickerCanvas.getSeletectedTextView();
                if(textElement != null) {
                    // Rotation uses 0..360 with no shift, text first and then sticker.
                    textElement.setRotation((int)ImageUtils.mapRange(0.0f, 360.0f, percentage));
                }
                else {
                    StickerElement sticker = stickerCanvas.getSeletectedSticker();
                    if(sticker != null) {
                        sticker.setRotation((int)ImageUtils.mapRange(0.0f, 360.0f, percentage));
                    }
                }
                stickerCanvas.postInvalidate();
            }
        });

        opacitySlider.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float position) {
                // Unlike the tilt and rotation sliders, opacity checks the sticker before the
                // text. The value is inverted, so thumb 0 means alpha 255. With nothing selected,
                // the handler returns before redrawing.
                if(stickerCanvas.getSeletectedSticker() != null) {
                    int alpha = (255-(int)ImageUtils.mapRange(0.0f, 255.0f, position));
                    stickerCanvas.getSeletectedSticker().setAlpha(alpha);
                }
                else {
                    TextElement element = stickerCanvas.getSeletectedTextView();
                    if(element == null)
                        return;
                    element.setAlpha(255-(int)ImageUtils.mapRange(0.0f, 255.0f, position));
                }
                stickerCanvas.postInvalidate();
            }
        });


        // The eraser, magic brush and paint size sliders all call the same setSize, and each one
        // is on screen only within its own panel.
        eraserSizeSlider.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float position) {
                paintView.setSize(position);
            }
        });

        magicBrushSizeSlider.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float position) {
                paintView.setSize(position);
            }
        });

        paintSizeSlider.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float position) {
                Log.d("size change", "sizse " + position);
                paintView.setSize(position);
            }
        });

        // Both smoothing sliders share setSmoothEdgePosition; their thumbs are set from
        // getSmoothEdgeSize times 10.
        eraserSmoothSlider.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float position) {
                    paintView.setSmoothEdgePosition(position);
            }
        });

        paintSmoothSlider.setOnPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float position) {
                paintView.setSmoothEdgePosition(position);
            }
        });

        // These toolbar buttons use touch listeners that act on ACTION_UP and return true. They
        // consume every event of the gesture, so no click is generated.
        flipButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    stickerCanvas.flipSelected();
                }
                return true;
            }
        });

        // Opens the text dialog for a new text.
        textButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    showTextEditDialog(null);
                }
                return true;
            }
        });

        // Changing the font needs a selected text; without one, a toast asks for it.
        fontButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {

                    TextElement textElement = stickerCanvas.getSeletectedTextView();
                    if(textElement == null) {
                        Toast.makeText(CreateTextActivity.this, "Please select a Text first !!!", Toast.LENGTH_LONG).show();
                    }
                    else showFontDialog(textElement);
                }
                return true;
            }
        });

        // The 3D panel takes the place of the colorize and save row; close3DOptions and back swap
        // them again.
        threeDButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    colorizeSaveLayout.setVisibility(View.GONE);
                    threeDLayout.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        // The sticker and texture buttons open straight into their item list. Symbols, smileys,
        // feathers and strokes open at the category list.
        stickerButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    showStickerDialogWithOptions(DrawingAssets.clipArtIds, true);
                }
                return true;
            }
        });

        symbolButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    showStickerDialog(DrawingAssets.symbolIds);
                }
                return true;
            }
        });

        smileyButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    showStickerDialog(DrawingAssets.smileyIds);
                }
                return true;
            }
        });

        opacityButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    StickerElement stickerElement = stickerCanvas.getSeletectedSticker();
                    TextElement textElement = stickerCanvas.getSeletectedTextView();
                    // The opacity panel opens only with a sticker or text selected. Its thumb
                    // comes from the sticker's alpha if a sticker is selected, else from the
                    // text's, as 100 * (1 - alpha / 255).
                    if(stickerElement == null && textElement == null) {
                        Toast.makeText(CreateTextActivity.this, "Please select a Sticker or Text first !!!", Toast.LENGTH_LONG).show();
                    }
                    else {
                        // The main toolbar goes invisible while a panel in extraToolsLayout is
                        // open; onBackPressed brings it back.
                        toolsParentLayout.setVisibility(View.INVISIBLE);
                        paintOptions.setVisibility(View.GONE);
                        textStyleOptions.setVisibility(View.GONE);
                        opacityOptions.setVisibility(View.VISIBLE);
                        extraToolsLayout.setVisibility(View.VISIBLE);
                        if(stickerElement != null) {
                            opacitySlider.setThumb((1.0f - (stickerElement.getAlpha() / 255.0f))*100);
                        }
                        else if(textElement != null) {
                            opacitySlider.setThumb((1.0f - (textElement.getAlpha() / 255.0f))*100);
                        }
                    }
                }
                return true;
            }
        });

        textColorButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // Text color goes through target 1, which recolors the selected text on
                    // stickerCanvas.
                    TextElement element = stickerCanvas.getSeletectedTextView();
                    if(element == null) {
                        Toast.makeText(CreateTextActivity.this, "Please select a Text first !!!", Toast.LENGTH_LONG).show();
                    }
                    else showColorPickerFor(1);
                }
                return true;
            }
        });
        featherButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    showStickerDialog(DrawingAssets.featherIds);
                }
                return true;
            }
        });

        iluButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {

                }
                return true;
            }
        });

        coupleButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {

                }
                return true;
            }
        });

        strokeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    showStickerDialog(DrawingAssets.strokeIds);
                }
                return true;
            }
        });

        // The back arrow of the eraser panel behaves like the system back.
        findViewById(R.id.eraserBackButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Switches to eraser mode: sticker touch off, every other drawing mode off, erase on. The
        // eraser panel then opens with its sliders set from paintView.
        eraserButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {

                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    eraserButton.setImageResource(R.drawable.na_eraser_focus);

                    stickerCanvas.setTouchEnable(false);
                    paintView.setMagicBrush(false);
                    paintView.setPainting(false);
                    paintView.setPencil(false);
                    paintView.setErase(true);

                    paintSizeSlider.setThumb(paintView.getPaintPercentageSize());
                    eraserSizeSlider.setThumb(paintView.getEraserSizePercentage());
                    // The smoothing thumb is ten times the stored edge size, the same scale the
                    // paint panel uses.
                    eraserSmoothSlider.setThumb(paintView.getSmoothEdgeSize() * 10.0f);

                    toolsParentLayout.setVisibility(View.INVISIBLE);

                    extraToolsLayout.setVisibility(View.VISIBLE);
                    eraserSizeOptions.setVisibility(View.VISIBLE);

                    paintOptions.setVisibility(View.GONE);
                    paintPencilOptions.setVisibility(View.GONE);
                    magicBrushOptions.setVisibility(View.GONE);

                    // The brush tab gets the focus drawable. 0xFF0000 has a zero alpha byte, so
                    // the erase tab's background becomes transparent.
                    paintBrushBgLayout.setBackgroundResource(R.drawable.na_paint_focus_lower);
                    eraseBgLayout.setBackgroundColor(0xFF0000);
                    textStyleOptions.setVisibility(View.GONE);

                    // A paint settings panel left open is folded back to the brush strip, so the
                    // paint panel next opens in its usual state.
                    if(paintSettingsOptions.getVisibility() == View.VISIBLE) {
                        paintSettingsOptions.setVisibility(View.GONE);
                        paintBrushScroll.setVisibility(View.VISIBLE);
                        paintSettingsButton.setImageResource(R.drawable.na_paint_settings);
                    }
                }

                if(event.getAction() == MotionEvent.ACTION_UP) {

                }
                return true;
            }
        });

        zoomButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {

                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // Zoom toggles. When it is on, setZoomMode(true) turns it off and restores the
                    // mode of the visible panel. When it is off, zoom goes on and every drawing
                    // mode off, so a drag pans instead of drawing.
                    if(zoomLayout.isZoomEnabled()) {
                        setZoomMode(true);
                    }
                    else {
                        // showHelp opens the help screen only the first time zoom is used.
                        showHelp(null);
                        zoomButton.setImageResource(R.drawable.na_zoom_focus);
                        zoomOptions.setVisibility(View.VISIBLE);
                        zoomLayout.setZoomOn(true);
                        stickerCanvas.setZoomOn(true);
                        stickerCanvas.setTouchEnable(false);
                        paintView.setMagicBrush(false);
                        paintView.setPainting(false);
                        paintView.setPencil(false);
                        paintView.setErase(false);
                        stickerCanvas.invalidate();
                    }
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {

                }
                return true;
            }
        });

        magicBrushButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {

                }
                if(event.getAction() == MotionEvent.ACTION_UP) {

                    // Zoom is turned off without restoring a tool because this handler sets the
                    // magic brush mode itself right after; the pencil and paint handlers do the
                    // same.
                    if(zoomLayout.isZoomEnabled()) {
                        setZoomMode(false);
                    }
                    // The thumb is (size - 0.5) * 100; for example, a size of 0.8 gives 30.
                    magicBrushSizeSlider.setThumb((paintView.getMagicBrushSize()-0.5f)*100.0f);

                    stickerCanvas.setTouchEnable(false);
                    // Background touch is turned off as well, so strokes are not taken by the
                    // background canvas.
                    backgroundCanvas.setTouchEnable(false);
                    paintView.setMagicBrush(true);

                    toolsParentLayout.setVisibility(View.INVISIBLE);

                    extraToolsLayout.setVisibility(View.VISIBLE);

                    eraserSizeOptions.setVisibility(View.GONE);

                    magicBrushOptions.setVisibility(View.VISIBLE);
                    paintOptions.setVisibility(View.GONE);
                    textStyleOptions.setVisibility(View.GONE);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {

                }
                return true;
            }
        });

        pencilButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {

                }
                if(event.getAction() == MotionEvent.ACTION_UP) {

                    if(zoomLayout.isZoomEnabled()) {
                        setZoomMode(false);
                    }
                    stickerCanvas.setTouchEnable(false);
                    ((ImageView)findViewById(R.id.paintEraserSizeTextForChange)).setImageResource(R.drawable.na_paint_brush_size_text);
                    paintView.setPencil(true);
                    // Pencil mode applies its own size rather than the slider's.
                    paintView.applyPencilSize();

                    toolsParentLayout.setVisibility(View.INVISIBLE);

                    extraToolsLayout.setVisibility(View.VISIBLE);

                    eraserSizeOptions.setVisibility(View.GONE);

                    paintOptions.setVisibility(View.GONE);
                    paintPencilOptions.setVisibility(View.VISIBLE);

                    paintBrushBgLayout.setBackgroundResource(R.drawable.na_paint_focus_lower);
                    eraseBgLayout.setBackgroundColor(0xFF0000);
                    textStyleOptions.setVisibility(View.GONE);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {

                }
                return true;
            }
        });

        paintButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {

                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    if(zoomLayout.isZoomEnabled()) {
                        setZoomMode(false);
                    }
                    stickerCanvas.setTouchEnable(false);
                    ((ImageView)findViewById(R.id.paintEraserSizeTextForChange)).setImageResource(R.drawable.na_paint_brush_size_text);
                    paintView.setPainting(true);
                    paintSizeSlider.setThumb(paintView.getPaintPercentageSize());
                    paintSmoothSlider.setThumb(paintView.getSmoothEdgeSize() * 10.0f);

                    // The stored paint size is applied again, so a switch from the eraser or
                    // pencil does not carry their size over.
                    paintView.setSize(paintView.getPaintPercentageSize());
                    toolsParentLayout.setVisibility(View.INVISIBLE);

                    extraToolsLayout.setVisibility(View.VISIBLE);

                    paintOptions.setVisibility(View.VISIBLE);
                    eraserSizeOptions.setVisibility(View.GONE);

                    paintBrushBgLayout.setBackgroundResource(R.drawable.na_paint_focus_lower);
                    eraseBgLayout.setBackgroundColor(0xFF0000);
                    textStyleOptions.setVisibility(View.GONE);
                 }
                if(event.getAction() == MotionEvent.ACTION_UP) {

                }
                return true;
            }
        });

        // Inside the paint panel this switches to erasing. It changes the size label to the eraser
        // one, moves the shared size slider to the eraser size, and moves the highlight to the
        // erase tab.
        eraseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                   paintView.setPainting(false);
                   paintView.setPencil(false);
                   paintView.setErase(true);
                   ((ImageView)findViewById(R.id.paintEraserSizeTextForChange)).setImageResource(R.drawable.na_paint_eraser_size_text);
                   paintSizeSlider.setThumb(paintView.getEraserSizePercentage());
                    paintBrushBgLayout.setBackgroundColor(0xFF0000);
                    eraseBgLayout.setBackgroundResource(R.drawable.na_paint_focus_lower);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {

                }
                return true;
            }
        });

        colorPickerButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {

                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                   // Paint color goes through target 2, which sets paintView's color.
                   showColorPickerFor(2);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {

                }
                return true;
            }
        });

        // Returns from erasing to painting within the paint panel, restoring the brush label, the
        // slider position and the tab highlight.
        paintBrushButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    ((ImageView)findViewById(R.id.paintEraserSizeTextForChange)).setImageResource(R.drawable.na_paint_brush_size_text);
                    paintSizeSlider.setThumb(paintView.getPaintPercentageSize());
                    paintView.setErase(false);
                    paintView.setPencil(false);
                    paintView.setPainting(true);
                    paintBrushBgLayout.setBackgroundResource(R.drawable.na_paint_focus_lower);
                    eraseBgLayout.setBackgroundColor(0xFF0000);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {

                }
                return true;
            }
        });

        // Opens the text style panel in place of the main toolbar.
        textStyleButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {

                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    toolsParentLayout.setVisibility(View.INVISIBLE);
                    extraToolsLayout.setVisibility(View.VISIBLE);
                    textStyleOptions.setVisibility(View.VISIBLE);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {

                }
                return true;
            }
        });

        textureBgButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                showStickerDialogWithOptions(DrawingAssets.backgroundIds, true);
                }
                return true;
            }
        });
    }

    /**
     * Restores the drawing mode after zoom by checking which panel is visible, in this order:
     * magic brush, paint, pencil, eraser. With no tool panel open and the main toolbar visible, it
     * only turns sticker touch back on.
     */
    private void applyToolState() {
        if(extraToolsLayout.getVisibility() == View.VISIBLE) {
            if(magicBrushOptions.getVisibility() == View.VISIBLE) {
                paintView.setMagicBrush(true);
                paintView.setSize(magicBrushSizeSlider.getPercentagePosition());
            }
            else if(paintOptions.getVisibility() == View.VISIBLE){
                paintView.setPainting(true);
                paintView.setSize(paintSizeSlider.getPercentagePosition());
            }
            else if(paintPencilOptions.getVisibility() == View.VISIBLE) {
                paintView.setPencil(true);
                paintView.applyPencilSize();
            }
            else if(eraserSizeOptions.getVisibility() == View.VISIBLE) {
                paintView.setErase(true);
                paintView.setSize(eraserSizeSlider.getPercentagePosition());
            }
        }
        else {
            if(toolsParentLayout.getVisibility() == View.VISIBLE)
                stickerCanvas.setTouchEnable(true);
        }
    }

    private boolean isOnline() {
        return true;

    }

    /**
     * Builds the filter screen: its two bottom tabs, one thumbnail per FilterFactory filter id,
     * and the vignette slider. Every change writes filterData, so a later save keeps it, and then
     * calls applyFilter.
     */
    private void setupFilterScreen() {
        filterScreenLayout = (LinearLayout) findViewById(R.id.filterScreenMainlayout);
        filterGLView = (MyGLESView) findViewById(R.id.filterViewCenterImageView);

        filterMainBottom = (LinearLayout) findViewById(R.id.filterMainBottomTool);
        filterToolsLayout = (LinearLayout) findViewById(R.id.filterFilterToolBottomLayout);
        vignetteToolsLayout = (LinearLayout) findViewById(R.id.filterVignetteToolBottomLayout);

        filterButton = (ImageView) findViewById(R.id.naFilterFilter);
        vignetteButton = (ImageView) findViewById(R.id.naFilterVignette);

        // Removes anything the layout placed in the strip, so only the generated thumbnails
        // remain.
        filterToolsLayout.removeAllViews();
        // The two tab buttons hide the main bottom bar and show one tool strip, hiding the other;
        // back restores the bar.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterMainBottom.setVisibility(View.INVISIBLE);
                vignetteToolsLayout.setVisibility(View.GONE);
                filterToolsLayout.setVisibility(View.VISIBLE);
            }
        });

        vignetteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterMainBottom.setVisibility(View.INVISIBLE);
                filterToolsLayout.setVisibility(View.GONE);
                vignetteToolsLayout.setVisibility(View.VISIBLE);
            }
        });

        // Shared by all thumbnails: it moves the focus frame to the tapped one, then makes its
        // filter current. Each thumbnail's view id is its filter id.
        View.OnClickListener filterClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view instanceof FilterThumbView) {
                    int childcount = filterToolsLayout.getChildCount();
                    for(int i=0; i<childcount; i++) {
                        if(filterToolsLayout.getChildAt(i) instanceof FilterThumbView)
                            ((FilterThumbView) filterToolsLayout.getChildAt(i)).setFilterFocus(false);
                    }

                    ((FilterThumbView) view).setFilterFocus(true);
                }

                // Filter id 1 sets the vignette start and end to 1 in both the filter and
                // filterData. Any other id copies the current vignette values into filterData.
                if (view.getId() == 1) {
                    vignetteFilter.setVignetteStart(1);
                    vignetteFilter.setVignetteEnd(1);

                    filterData.vignetteEnd = 1;
                    filterData.vignetteStart = 1;
                }
                else {
                    filterData.vignetteEnd = vignetteFilter.getVignetteEnd();
                    filterData.vignetteStart = vignetteFilter.getVignetteStart();
                }

                // A new FilterEffect is created on each tap, while the vignette filter object
                // stays the same.
                filterEffect = FilterFactory.createFilter(view.getId(), CreateTextActivity.this, null);
                filterData.id = view.getId();
                applyFilter();
            }
        };

        // One demo image is decoded and used for every thumbnail.
        Bitmap demo = BitmapFactory.decodeResource(getResources(), R.drawable.na_filter_image);

        for(int i=0; i<FilterFactory.filterIds.length; i++) {
            FilterThumbView filterThumbView = new FilterThumbView(this);
            // The first thumbnail starts with the focus frame.
            if(i == 0)
                filterThumbView.setFilterFocus(true);
            filterThumbView.setImageBitmap(FilterFactory.createThumb(FilterFactory.filterIds[i], demo, this));
            filterThumbView.setId(FilterFactory.filterIds[i]);
            filterThumbView.setOnClickListener(filterClickListener);
            filterToolsLayout.addView(filterThumbView);
        }

        OnPositionChangeListener startVignetteListener = new OnPositionChangeListener() {
            @Override
            public void onPositionChanged(float position) {
                // The position is cast to int, so 42.7 is read as 42. It goes to
                // computeVignetteValue with 0.35..1 for the start and 0..0.25 for the end, and
                // each result is subtracted from 1.
                filterData.vignetteStart = (1-FilterFactory.computeVignetteValue((int)position, 0.35f, 1.0f));
                filterData.vignetteEnd = (1-FilterFactory.computeVignetteValue((int)position, 0.0f, 0.25f));
                
                vignetteFilter.setVignetteStart(filterData.vignetteStart);
                vignetteFilter.setVignetteEnd(filterData.vignetteEnd);
              
                applyFilter();
            }
        };

        NameArtPopUpSliderView vignetteSliderView = (NameArtPopUpSliderView) findViewById(R.id.vignetteSlider);
        // The thumb starts at 30, and the vignette values change only once the slider moves.
        vignetteSliderView.setThumb(30);
        vignetteSliderView.setOnPositionChangeListener(startVignetteListener);

      
    }

    /**
     * Builds a new chain each time, with the vignette first and the chosen filter second, hands it
     * to the GL view and asks for a redraw.
     */
    private void applyFilter() {
        FilterChain filterChain = new FilterChain();
        filterChain.addFilter(vignetteFilter);
        filterChain.addFilter(filterEffect);
        filterGLView.setFilter(filterChain);
        filterGLView.postInvalidate();
    }

    /**
     * Shows the exit dialog. The button with id noButtonSureToExit shows a loaded interstitial and
     * finishes, while yesButtonSureToExit only closes the dialog. The dialog may also show one
     * promotion for an app that is not installed.
     */
    public void back(View view) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.rewarded_sure_to_exit_dialog);
        ((ImageView) dialog.findViewById(R.id.noButtonSureToExit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // The interstitial shows only if loaded, and finish runs either way.
                if(interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                finish();
            }
        });

        ((ImageView) dialog.findViewById(R.id.yesButtonSureToExit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        String adToLoadPackageName = null;
        boolean install = false;
        // The stored value must be an Integer. It is where the search for a promotion starts.
        int currentAdIndex = (Integer) Prefs.get(this, Prefs.exitAdIndexKey);
        // Walks at most once round the promotion list from the stored index and stops at the first
        // package that is not installed. For example, with three promotions, index 1, package 1
        // installed and package 2 not, it stops at 2. If every package is installed, nothing is
        // shown and the index is not saved.
        for(int i=0; i< DrawingAssets.promoPackageNames.length; i++) {
            adToLoadPackageName = DrawingAssets.promoPackageNames[currentAdIndex];

            if(!ImageUtils.isInstalled(adToLoadPackageName, getPackageManager())) {
                install = true;
                break;
            }

            if(++currentAdIndex >= DrawingAssets.promoPackageNames.length)
                currentAdIndex = 0;
        }

        if(install) {
            ImageView adImage = (ImageView) dialog.findViewById(R.id.exit_dialog_ad_image_view);
            adImage.setImageResource(DrawingAssets.promoImageIds[currentAdIndex]);

            final String finalAdToLoadPackageName = adToLoadPackageName;
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPlayStore(CreateTextActivity.this, finalAdToLoadPackageName);
                }
            });

            // The index moves past the shown promotion before it is stored, so the next exit
            // starts with the following one. In the example above, 2 wraps to 0.
            if(++currentAdIndex >= DrawingAssets.promoPackageNames.length)
                currentAdIndex = 0;
            Prefs.put(this, Prefs.exitAdIndexKey, Integer.valueOf(currentAdIndex));
        }

        dialog.show();
    }

    /**
     * Opens an app's store page. getPackageInfo throws when the store app's package is absent, and
     * the catch then falls back to a web link.
     */
    public static void openPlayStore(Context context, String packageName) {
        String url = "";
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            url = "market://details?id=" + packageName;
        } catch (Exception e) {
            url = "https://play.google.com/store/apps/details?id=" + packageName;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the call work from a context that is not an activity; NEW_DOCUMENT opens
        // the page as a separate document.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        context.startActivity(intent);
    }

    /**
     * Undo and redo act only on the paint strokes in paintView.
     */
    public void btnRedoClick(View view) {
        paintView.redo();
    }

    public void btnUndoClick(View view) {
        paintView.undo();
    }

    /**
     * Inverse of the 3D button: brings back the colorize and save row.
     */
    public void close3DOptions(View view) {
        colorizeSaveLayout.setVisibility(View.VISIBLE);
        threeDLayout.setVisibility(View.GONE);
    }

    /**
     * Routes every returned result. For OK results the chain tests, in order, request 1000,
     * awaitingLogoImage, awaitingImagePick, awaitingBgImage, request 2000, then the crop results
     * 100, 321 and 200. The flags come before the crop codes and are cleared when the pick
     * arrives, so a pick and its crop take two passes. For example, a gallery background returns
     * 64, goes to handleGalleryResult(100, 64), and the crop's later 100 reaches loadImage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            // The invite check runs apart from the chain below, so a 5467 result with every flag
            // clear matches nothing else.
            if (requestCode == 5467) {
                if (resultCode == Activity.RESULT_OK) {
                    String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
                    for (String id : ids) {
                        Log.d("NAME_ART", "onActivityResult: sent invitation " + id);
                    }
                } else {
                    Log.d("NAME_ART", "onActivityResult: senting failed");
                }
            }

            // Request 1000 crops a camera photo or a picked image and comes back as 200, which
            // sets the cropped bitmap on the background view.
            if (requestCode == 1000) {
                if(usingCameraImage) {
                    Intent intent = new Intent(getApplicationContext(), CropActivity.class);
                    intent.putExtra("image", cameraFile.getAbsolutePath());
                    startActivityForResult(intent, 200);
                    usingCameraImage = false;
                }
                else {
                    Intent intent = new Intent(getApplicationContext(), CropActivity.class);
                    intent.putExtra("image", ImageUtils.getRealPathFromUri(data.getData(), getApplicationContext()));
                    startActivityForResult(intent, 200);
                }
            } else if(awaitingLogoImage) {
                // The picker's own code, 64 or 65, is passed as pickerRequestCode, and 321 becomes
                // the crop request.
                handleGalleryResult(321, requestCode, data);
                awaitingLogoImage = false;
            } else if (awaitingImagePick) {

                // A camera photo for the background is cropped straight from cameraFile, and a
                // gallery pick goes through handleGalleryResult. Both end in request 100.
                if (usingCameraImage) {
                    Intent intent = new Intent(getApplicationContext(), CropActivity.class);
                    intent.putExtra("image", cameraFile.getAbsolutePath());
                    startActivityForResult(intent, 100);
                    usingCameraImage = false;
                } else handleGalleryResult(100, requestCode, data);
                awaitingImagePick = false;

            } else if (awaitingBgImage) {
                // This path skips the crop screen and loads the image into stickerCanvas.
                String path = ImageUtils.getRealPathFromUri(data.getData(), getApplicationContext());
                stickerCanvas.loadImage(path, 0, false);

                awaitingBgImage = false;

            } else if (requestCode == 2000) {
                // Request 2000 puts the image into whichever collage view collageBackground is,
                // tested in this order, and adds the path to savedImagePaths.
                if(usingCameraImage) {
                    if(collageBackground instanceof ShapeFrameView2) {
                        ((ShapeFrameView2) collageBackground).setImage(cameraFile.getAbsolutePath(), false);
                    } else if(collageBackground instanceof CollageView) {
                        ((CollageView) collageBackground).setImagePath(cameraFile.getAbsolutePath(), false);
                    }  else if(collageBackground instanceof PhotoFrameView) {
                        ((PhotoFrameView) collageBackground).setImagePaths(cameraFile.getAbsolutePath(), false);
                    } else if(collageBackground instanceof ShapeFrameView) {
                        ((ShapeFrameView) collageBackground).setImagePath(cameraFile.getAbsolutePath(), false);
                    } else if(collageBackground instanceof  FrameCollageView) {
                        ((FrameCollageView) collageBackground).setImage(cameraFile.getAbsolutePath(), false);
                    }
                    usingCameraImage = false;
                    savedImagePaths.add(cameraFile.getAbsolutePath());
                }
                else {
                    if(collageBackground instanceof ShapeFrameView2) {
                        ((ShapeFrameView2) collageBackground).setImage(ImageUtils.getRealPathFromUri(data.getData(), getApplicationContext()), false);
                    } else if(collageBackground instanceof CollageView) {
                        ((CollageView) collageBackground).setImagePath(ImageUtils.getRealPathFromUri(data.getData(), getApplicationContext()), false);
                    }  else if(collageBackground instanceof PhotoFrameView) {
                        ((PhotoFrameView) collageBackground).setImagePaths(ImageUtils.getRealPathFromUri(data.getData(), getApplicationContext()), false);
                    } else if(collageBackground instanceof ShapeFrameView) {
                        ((ShapeFrameView) collageBackground).setImagePath(ImageUtils.getRealPathFromUri(data.getData(), getApplicationContext()), false);
                    } else if(collageBackground instanceof  FrameCollageView) {
                        ((FrameCollageView) collageBackground).setImage(ImageUtils.getRealPathFromUri(data.getData(), getApplicationContext()), false);
                    }
                    savedImagePaths.add(ImageUtils.getRealPathFromUri(data.getData(), CreateTextActivity.this));
                }
            } else if(requestCode == 100) {
                // Crop result for a background image: backgroundCanvas.loadImage gets no path and
                // no drawable id, and for the manual collage the background view becomes
                // transparent.
                backgroundCanvas.loadImage(null, 0, false);
                if(collageType.equals("mannualCollage"))
                    collageBackground.setBackgroundColor(Color.TRANSPARENT);
                else if(collageType.equals("predefinedCollage")){
                }
            } else if(requestCode == 321) {
                // The crop screen hands back its bitmap and saved path through CropActivity's
                // static fields.
                Bitmap bitmap = CropActivity.croppedBitmap;

                int tempX = 0;
                int tempY = 0;

                if(bitmap != null) {
                    // The +1 keeps the bound at 1 or more, because nextInt needs a positive bound.
                    // For example, a 1000 px canvas and a 300 px bitmap give x in 0..700. If the
                    // bitmap is larger than the canvas, abs turns the overhang into the range. If
                    // bitmap is null, both offsets stay 0.
                    tempX = new Random().nextInt(Math.abs(stickerCanvas.getWidth() - bitmap.getWidth()) + 1);
                    tempY = new Random().nextInt(Math.abs(stickerCanvas.getHeight() - bitmap.getHeight()) + 1);
                }

                // The logo sticker is not editable. It keeps the cropped file's path for saving
                // and is added already selected.
                StickerElement sticker = new StickerElement(this, tempX, tempY, bitmap, true);
                sticker.setEditable(false);
                sticker.setFilePath(CropActivity.savedPath);
                sticker.setSelected(true);
                stickerCanvas.addSticker(sticker);
            }
            else if(requestCode == 200) {
                ((BackgroundView)collageBackground).setImage(CropActivity.croppedBitmap, CropActivity.savedPath);
            }
        }
        else {
            // A cancelled background pick with no background image yet leaves the manual collage
            // white.
            if (awaitingImagePick && !backgroundCanvas.hasBackgroundImage()) {
                if(collageType.equals("mannualCollage"))
                    collageBackground.setBackgroundColor(Color.WHITE);
                else if(collageType.equals("predefinedCollage")) {
                }
            }
            // A cancelled pick clears its flag, so the crop result that comes later is not taken
            // for a second pick.
            awaitingLogoImage = false;
            awaitingImagePick = false;
            awaitingBgImage = false;
        }
        // Runs for every result, so the camera flag never outlives one round trip.
        usingCameraImage = false;
    }

    /**
     * Each press closes one layer, checked in this order: zoom, paint settings, 3D panel, filter
     * tool strips, filter screen, tool panel. Only when none of them is open does it show the exit
     * dialog.
     */
    @Override
    public void onBackPressed() {
        if(zoomOptions.getVisibility() == View.VISIBLE) {
            setZoomMode(true);
            return;
        }

        // Reached whenever zoom was not open, so every other back press drops the eraser icon's
        // focus look.
        eraserButton.setImageResource(R.drawable.na_eraser);
        if(paintSettingsOptions.getVisibility() == View.VISIBLE) {
            paintSettingsOptions.setVisibility(View.GONE);
            paintBrushScroll.setVisibility(View.VISIBLE);
            paintSettingsButton.setImageResource(R.drawable.na_paint_settings);
            return;
        }

        // The 3D panel closes through close3DOptions, the same as its own close button.
        if(threeDLayout.getVisibility() == View.VISIBLE) {
            close3DOptions(null);
            return;
        }

        // An open filter or vignette strip folds back to the filter screen's main bottom bar
        // before the screen itself can close.
        if(filterToolsLayout.getVisibility() == View.VISIBLE || vignetteToolsLayout.getVisibility() == View.VISIBLE){
            vignetteToolsLayout.setVisibility(View.GONE);
            filterToolsLayout.setVisibility(View.GONE);
            filterMainBottom.setVisibility(View.VISIBLE);
            return;
        }

        if(filterScreenLayout.getVisibility() == View.VISIBLE) {
            threeLayoutGroup.setVisibility(View.VISIBLE);
            filterScreenLayout.setVisibility(View.GONE);
            // Leaving the filter screen turns the print logo off again after showFilterScreen
            // turned it on.
            stickerCanvas.setPrintLogo(false);
            return;
        }

        // Closing a tool panel turns every drawing mode off and gives touch back to the sticker
        // layer.
        if(extraToolsLayout.getVisibility() == View.VISIBLE) {
            stickerCanvas.setTouchEnable(true);
            extraToolsLayout.setVisibility(View.GONE);
            textStyleOptions.setVisibility(View.GONE);
            opacityOptions.setVisibility(View.GONE);
            paintOptions.setVisibility(View.GONE);
            paintPencilOptions.setVisibility(View.GONE);
            magicBrushOptions.setVisibility(View.GONE);
            toolsParentLayout.setVisibility(View.VISIBLE);
            paintView.setMagicBrush(false);
            paintView.setPainting(false);
            paintView.setPencil(false);
            paintView.setErase(false);
            return;
        }

        back(null);
    }

    /**
     * Builds the screen in a fixed order. Ads come first, then bindViews before bindToolButtons,
     * which uses the bound views. Next come the two canvases, the manual collage's layers, the
     * zoom listener, and the setup methods that need paintView. A new art opens the background
     * chooser, while a saved art loads later in backgroundCanvas.onLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_text_edit_screen_layout);

        rewardedVideoButton = (ImageView) findViewById(R.id.rewardedVideoAdBtn);
        rewardedVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardDialog(null);
            }
        });
        // rewardedAd comes from com.google.android.gms.ads.i.a(this) and then gets the listener
        // below.
        rewardedAd = com.google.android.gms.ads.i.a(this);
        rewardedAd.a(new com.google.android.gms.ads.reward.d() {
            @Override
            public void a() {
                // a() starts the bobble animation on the reward button and makes it visible.
                Animation bobble = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bobble_anim);
                rewardedVideoButton.startAnimation(bobble);
                rewardedVideoButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void b() {

            }

            @Override
            public void c() {

            }

            @Override
            public void d() {
                // d() loads another ad while the first locked sticker is still locked. Otherwise
                // it hides the reward button and shows the unlock toast.
                if(ImageUtils.isLocked(CreateTextActivity.this, DrawingAssets.lockedStickerIds[0])){
                    loadRewardedAd();
                }
                else {
                    rewardedVideoButton.clearAnimation();
                    rewardedVideoButton.setVisibility(View.GONE);
                    Toast.makeText(CreateTextActivity.this, "Congratulations, Stickers and Backgrounds are Unlocked For One Day. Enjoy!!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void e() {

            }

            @Override
            public void f() {

            }

            @Override
            public void a(com.google.android.gms.ads.reward.b b) {
                // a(b) closes an open tool panel the same way back does, then stores the current
                // time under Prefs.rewardTimeKey.
                if(extraToolsLayout.getVisibility() == View.VISIBLE) {
                    stickerCanvas.setTouchEnable(true);
                    extraToolsLayout.setVisibility(View.GONE);
                    textStyleOptions.setVisibility(View.GONE);
                    paintOptions.setVisibility(View.GONE);
                    magicBrushOptions.setVisibility(View.GONE);
                    toolsParentLayout.setVisibility(View.VISIBLE);
                    paintView.setMagicBrush(false);
                    paintView.setPainting(false);
                    paintView.setPencil(false);
                    paintView.setErase(false);
                }

                Prefs.put(CreateTextActivity.this, Prefs.rewardTimeKey, Long.valueOf(System.currentTimeMillis()));
            }

            @Override
            public void a(int i) {

            }
        });

        // An ad is requested only while the first entry of lockedStickerIds is locked.
        if(ImageUtils.isLocked(this, DrawingAssets.lockedStickerIds[0])) {
            loadRewardedAd();
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(AdRequestFactory.buildAdRequest(this));

        loadBannerAd();

        // bindToolButtons uses the views that bindViews finds, so this order must hold.
        bindViews();
        bindToolButtons();

        // Read before the canvases are built, since their callbacks and the layer setup below
        // compare it.
        collageType = getIntent().getStringExtra("collageType");

        // The selection callbacks keep the sliders in step with the selected element, using the
        // inverse of each slider's mapping.
        stickerCanvas = new CollageCanvas(this) {
            @Override
            public void onSelectionCleared() {
                // Hides the colorize slider whenever nothing is selected.
                CreateTextActivity.this.findViewById(R.id.colorizeSliderLayout).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSelectionChanged() {
                // A selected sticker takes precedence, and the text is used only when no sticker
                // is selected.
                StickerElement sticker = getSeletectedSticker();
                if(sticker != null) {
                    // Tilt -60..60 maps back to 0..100, so a tilt of -60 gives 0; an alpha of 255
                    // gives an opacity thumb of 0.
                    rotateXSlider.setThumb(((sticker.getTiltX()+60.0f)/120.0f)*100.0f);
                    rotateYSlider.setThumb(((sticker.getTiltY()+60.0f)/120.0f)*100.0f);
                    opacitySlider.setThumb(((255.0f - sticker.getAlpha())/255.0f)*100.0f);
                    // The colorize slider is shown only for a sticker that can be tinted, with its
                    // thumb at (tint + 180) / 360 * 100.
                    if(sticker.isColorizable()) {
                        CreateTextActivity.this.findViewById(R.id.colorizeSliderLayout).setVisibility(View.VISIBLE);
                        colorizeSlider.setThumb(((sticker.getTint()+180.0f)/360.0f)*100.0f);
                    }
                }
                else {
                    TextElement textElement = getSeletectedTextView();
                    if(textElement != null) {
                        rotateXSlider.setThumb(((textElement.getTiltX()+60.0f)/120.0f)*100.0f);
                        rotateYSlider.setThumb(((textElement.getTiltY()+60.0f)/120.0f)*100.0f);
                        opacitySlider.setThumb(((255.0f - textElement.getAlpha())/255.0f)*100.0f);
                    }
                }
            }

            @Override
            public void onContentChanged() {
                // In the manual collage, a content change also redraws the background view.
                if(collageType.equals("mannualCollage"))
                    collageBackground.postInvalidate();
                else if(collageType.equals("predefinedCollage")) {

                }
            }
        };

        stickerCanvas.setBackgroundEnabled(false);

        // A request to edit a text on the canvas reopens the text dialog with that element.
        stickerCanvas.setOnTextEditListener(new TextEditListener() {
            @Override
            public void onTextEdit(TextElement element) {
                showTextEditDialog(element);
            }
        });


        // Loads a saved art during layout, because scaling needs the canvas's real size. It runs
        // only when the intent says a path is there, and again on any layout pass that changes the
        // bounds.
        backgroundCanvas = new CollageCanvas(this) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);
                if(!changed)
                    return;
                 if(getIntent().getBooleanExtra("is path there", false)) {
                     String path = getIntent().getStringExtra("path_string");
                     String userText = getIntent().getStringExtra("user_text");

                     String[] userTexts = null;
                     if(userText != null) {
                         // Splits the user text into words on spaces and drops empty pieces; for
                         // example, "  big  cat " gives big and cat.
                         String[] userTextTokens = userText.trim().split(" ");
                         Vector<String> values = new Vector<String>();
                         for(int i=0; i<userTextTokens.length; i++) {
                             String s = userTextTokens[i].trim();
                             if(s.length() > 0)
                                 values.add(s);
                         }
                         userTexts = new String[values.size()];
                         values.copyInto(userTexts);
                     }
                     NameArtClass nameArtClass;
                     // from_assets chooses between the asset loader and the file loader for the
                     // same path.
                     if(getIntent().getBooleanExtra("from_assets", false))
                         nameArtClass = Art.getNameArt(getApplicationContext(), path, getAssets());
                     else nameArtClass = Art.getNameArt(getApplicationContext(), path);

                     // A null result from the loader leaves every layer as it is.
                     if(nameArtClass != null) {
                         float scale;
                         // The scale is the canvas height over the saved height. Without art info
                         // it is the width over 1048; for example, a width of 1572 gives 1.5.
                         if(nameArtClass.artInfo != null)
                            scale = getHeight() / nameArtClass.artInfo.height;
                         else scale = getWidth()/1048.0f;

                         // Dimensions are scaled before anything is handed to the layers.
                         DataUtil.updateDimensions(nameArtClass, scale);
                         backgroundCanvas.setBgClass(nameArtClass.bg);

                         // Only PRE_GIVEN is mapped back to a drawable id, so that the print logo
                         // size matches that background. Any type but NONE clears the
                         // manual-collage background color.
                         if(nameArtClass.bg.type == BGClass.PRE_GIVEN) {
                             int resourceID = DataUtil.getBGResIDForId(nameArtClass.bg.id);
                             setPrintLogoForBackground(resourceID);
                         }

                         if(nameArtClass.bg.type != BGClass.NONE) {
                             if(collageType.equals("mannualCollage"))
                                 collageBackground.setBackgroundColor(Color.TRANSPARENT);
                         }

                         // With user text, the stickers and texts are loaded together with the
                         // words; otherwise the saved array is set as it is.
                         if(userTexts != null)
                            stickerCanvas.loadStickersAndTexts(nameArtClass.stickersAndTexts, userTexts);
                         else {
                             stickerCanvas.setStickersAndTextClassArray(nameArtClass.stickersAndTexts);
                         }

                         // Strokes are restored from the same JSON field that saveNameArt wrote.
                         paintView.setPaintDataFromJSON(nameArtClass.touchClasses);
                         // apply the filters
                         filterData = nameArtClass.filter;
                         // The saved vignette and filter id are restored into the live filters and
                         // applied, so the filter screen opens with them.
                         vignetteFilter.setVignetteStart(nameArtClass.filter.vignetteStart);
                         vignetteFilter.setVignetteEnd(nameArtClass.filter.vignetteEnd);
                         filterEffect = FilterFactory.createFilter(nameArtClass.filter.id, CreateTextActivity.this, null);
                         applyFilter();
                         // All three layers are redrawn once everything is loaded.
                         backgroundCanvas.postInvalidate();
                         stickerCanvas.postInvalidate();
                         paintView.postInvalidate();
                     }
                 }
            }
        };

        backgroundCanvas.setBackgroundClass(true);

        // Only the manual collage type builds collageBackground and paintView and adds the three
        // layers; the predefined type adds none here.
        if(collageType.equals("mannualCollage")) {
            collageBackground = new BackgroundView(this);
            // The paint sizes are set before the view is built, which computes its widths from them.
            ImageUtils.initDensity(this, 5.0f);
            paintView = new DrawingView(this);

            // The adding order sets the drawing order: paint strokes lowest, the background canvas
            // above them, stickers and texts on top.
            editingLayout.addView(paintView);
            editingLayout.addView(backgroundCanvas);
            editingLayout.addView(stickerCanvas);
            // Without a background image yet, the background view stays transparent.
            if(!backgroundCanvas.hasBackgroundImage())
                collageBackground.setBackgroundColor(Color.TRANSPARENT);

        }
        else if(collageType.equals("predefinedCollage")) {
        }

        // Zoom applies the same scale and translation to both canvases and to paintView, so the
        // three layers stay aligned.
        zoomLayout.setZoomListener(new ZoomLayout.ZoomListener() {
            @Override
            public void onZoomChanged(float scale, float x, float y) {
                stickerCanvas.setScaleX(scale);
                stickerCanvas.setScaleY(scale);
                stickerCanvas.setTranslationX(x);
                stickerCanvas.setTranslationY(y);
                backgroundCanvas.setScaleX(scale);
                backgroundCanvas.setScaleY(scale);
                backgroundCanvas.setTranslationX(x);
                backgroundCanvas.setTranslationY(y);
                paintView.setViewTransform(scale, x, y);
            }
        });

        // The setup calls come after paintView exists, since setupPaintBrushes sets its color.
        setupFilterScreen();
        setupPaintBrushes();
        setupPaintPencils();
        setupMagicBrushOptions();

        // A new art starts in the background chooser. DrawingType true gives the full background
        // set, and false gives the easy set with easy mode on.
        if(!getIntent().getBooleanExtra("is path there", false)) {
            if (getIntent().getBooleanExtra("DrawingType", false)) {
                showStickerDialogWithOptions(DrawingAssets.backgroundIds, true);
                backgroundCanvas.setModeEasy(false);
            } else {
                showStickerDialogWithOptions(DrawingAssets.easyBackgroundIds, true);
                backgroundCanvas.setModeEasy(true);
            }
        }

    }

    @Override
    public void onDestroy() {
        // The lifecycle overrides pass the activity to rewardedAd.c, .a and .b before calling the
        // superclass.
        rewardedAd.c(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        rewardedAd.a(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        rewardedAd.b(this);
        super.onResume();
    }

    /**
     * Resets every layer's zoom scale and translation so the saved bitmap is unscaled. It then
     * turns zoom off without restoring a tool, and saves with the after-save dialog.
     */
    public void save(View view) {
        stickerCanvas.setScaleX(1);
        stickerCanvas.setScaleY(1);

        stickerCanvas.setTranslationX(0);
        stickerCanvas.setTranslationY(0);

        backgroundCanvas.setScaleX(1);
        backgroundCanvas.setScaleY(1);

        backgroundCanvas.setTranslationX(0);
        backgroundCanvas.setTranslationY(0);

        paintView.setViewTransform(1, 0, 0);

        if(zoomLayout.isZoomEnabled()) {
            setZoomMode(false);
        }

        saveCollage(false, false);
    }

    /**
     * Saves the art and bitmap through saveCollage, then opens the share chooser and skips the
     * after-save dialog.
     */
    public void share(View view) {
        saveCollage(true, false);
    }

    /**
     * Turns the print logo on and clears the selection with the same off-canvas touch saveCollage
     * uses. 300 ms later it snapshots editingLayout into the GL filter view and swaps the edit
     * screen for the filter screen.
     */
    public void showFilterScreen(View view) {
        stickerCanvas.setPrintLogo(true);

        // a touch far outside the canvas clears the current selection
        if(collageType.equals("mannualCollage")) {
            long downTime = SystemClock.uptimeMillis();
            long eventTime = SystemClock.uptimeMillis() + 100;
            int metaState = 5363534;
            MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, -1100.0f, -100.0f, metaState);

            collageBackground.dispatchTouchEvent(motionEvent);
            stickerCanvas.dispatchTouchEvent(motionEvent);
            motionEvent.recycle();
            editingLayout.postInvalidate();
        } else if(collageType.equals("predefinedCollage")) {
            long downTime = SystemClock.uptimeMillis();
            long eventTime = SystemClock.uptimeMillis() + 100;
            int metaState = 5363534;
            MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, -1100.0f, -100.0f, metaState);
            stickerCanvas.dispatchTouchEvent(motionEvent);
            motionEvent.recycle();
            editingLayout.postInvalidate();
        }

        editingLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sticker touch is turned back on and any tool panel is closed, so the edit screen
                // is in its plain state when back returns to it.
                stickerCanvas.setTouchEnable(true);
                editingLayout.setDrawingCacheEnabled(true);
                editingLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                // With the drawing cache enabled, getDrawingCache builds it on demand, and the
                // bitmap is made from it before the cache is disabled.
                filterBitmap = Bitmap.createBitmap(editingLayout.getDrawingCache());
                editingLayout.setDrawingCacheEnabled(false);
                // The GL view is given the snapshot and asked to lay out and redraw; applyFilter
                // later supplies its filter chain.
                filterGLView.setImage(filterBitmap);
                filterGLView.forceLayout();
                filterGLView.postInvalidate();

                threeLayoutGroup.setVisibility(View.GONE);
                filterScreenLayout.setVisibility(View.VISIBLE);


                if(extraToolsLayout.getVisibility() == View.VISIBLE) {
                    extraToolsLayout.setVisibility(View.GONE);
                    textStyleOptions.setVisibility(View.GONE);
                    paintOptions.setVisibility(View.GONE);
                    magicBrushOptions.setVisibility(View.GONE);
                    toolsParentLayout.setVisibility(View.VISIBLE);
                    paintView.setMagicBrush(false);
                    paintView.setPainting(false);
                    paintView.setPencil(false);
                    paintView.setErase(false);
                }

            }
        }, 300);

    }

    /**
     * Opens the help screen once: while the stored flag is true it starts HelpActivity and stores
     * false. The stored value must be a Boolean.
     */
    public void showHelp(View view) {
        if((Boolean)Prefs.get(this, Prefs.helpShownKey)) {
            Intent helpIntent = new Intent(this, HelpActivity.class);
            startActivity(helpIntent);
            Prefs.put(this, Prefs.helpShownKey, Boolean.valueOf(false));
        }
    }

    /**
     * Starts the same picker as startGallery with request 64 or 65. It first sets
     * awaitingLogoImage, so onActivityResult crops the result with 321 and adds it as a sticker.
     */
    public void startGalleryForLogo(View view) {
        awaitingLogoImage = true;
        Intent in = null;
        int pickerRequestCode = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            in = new Intent(
                    Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickerRequestCode = 64;
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            in = Intent.createChooser(intent, "Choose Image");
            pickerRequestCode = 65;
        }
        startActivityForResult(in, pickerRequestCode);
    }
}
