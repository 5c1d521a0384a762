/*
 * Shows a square preview of one saved name-art design by stacking a background canvas, a freehand
 * drawing view, a sticker-and-text canvas and an overlay inside one RelativeLayout. setArt stores
 * the asset path and the names to fill in, then requests layout. onLayout calls startLoading,
 * which waits until the view has a width, draws a scaled placeholder and runs LoadArtTask. The
 * task's onPostExecute reads the art, scales it to the current width and gives the background,
 * stickers, texts and strokes to the three canvases before clearing the loading flag.
 */
package com.renlazo.kidsdrawing.custom_art;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renlazo.kidsdrawing.R;
import com.renlazo.kidsdrawing.drawables.BitmapLoader;
import com.renlazo.kidsdrawing.drawables.ImageUtils;
import com.renlazo.kidsdrawing.store_data.Art;
import com.renlazo.kidsdrawing.store_data.BGClass;
import com.renlazo.kidsdrawing.store_data.DataUtil;
import com.renlazo.kidsdrawing.store_data.NameArtClass;
import com.renlazo.kidsdrawing.views.DrawingView;
import com.renlazo.kidsdrawing.views.CollageCanvas;

public class NameArtPreviewLayout extends LinearLayout {
	private final Point screenSize = new Point();
	private final Bitmap placeholderBitmap;
	public OverlayView previewView;
	CollageCanvas backgroundView;
	CollageCanvas stickerView;
	DrawingView touchView;
	/**
	 * Starts empty, so the first setArt with any non-empty path is never mistaken for a repeat of
	 * the current art.
	 */
	private String artPath = "";

	/**
	 * Seeded with the display width here, then replaced in onMeasure by the width the parent
	 * offers; it sizes the child square and sets the art scale.
	 */
	int screenWidth;
	private NameArtClass nameArt;
	private String[] pendingNames;
	private LoadArtTask loadTask;
	private boolean loading;
	/**
	 * Set by setArt so the next layout pass reloads even when the bounds did not change.
	 */
	private boolean needsRelayout = false;
	static int TAG_PRINT_LOGO = 1;
	static int TAG_STICKER = 2;
	static int TAG_TOUCH = 3;
	static int TAG_BACKGROUND = 4;

	public NameArtPreviewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getSize(screenSize);
		placeholderBitmap = BitmapLoader.loadBitmap(getContext(), R.drawable.shape9);

		ImageUtils.dpToPx(getContext(), 12f);
		screenWidth = screenSize.x;

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout frameLayout = new RelativeLayout(context);
		frameLayout.setLayoutParams(lp);
		stickerView = new CollageCanvas(context);
		stickerView.setPrintLogo(true);
		stickerView.setTag(TAG_PRINT_LOGO);
		stickerView.setTouchEnable(false);

		backgroundView = new CollageCanvas(context);
		backgroundView.setTag(TAG_BACKGROUND);
		backgroundView.setBackgroundClass(true);
		// The order of addView sets drawing order: background at the bottom, then the drawing
		// view, then stickers, and the overlay added last on top.
		frameLayout.addView(backgroundView);
		touchView = new DrawingView(context);
		touchView.setTag(TAG_TOUCH);
		frameLayout.addView(touchView);
		frameLayout.addView(stickerView);
		if(!backgroundView.hasBackgroundImage()){
			backgroundView.setBackgroundColor(Color.WHITE);
		}
		previewView = new OverlayView(context);
		frameLayout.addView(previewView);
		addView(frameLayout);
	}

	private void startLoading() {
		// Retries every 50 ms until the view has a measured width of at least 1, so the task never
		// computes its scale from a zero width.
		if (getMeasuredWidth() < 1) {
			// Not measured yet, try again shortly
			postDelayed(new Runnable() {
				@Override
				public void run() {

					startLoading();
				}
			}, 50);
		} else {

			loading = true;

			invalidate();

			loadTask = new LoadArtTask();
			loadTask.execute();
		}
	}

	/**
	 * Returns true and changes nothing when the path equals the current one. Otherwise it cancels
	 * any running task, which stops that task's onPostExecute from running, stores the new state
	 * and returns false; loading begins on the next onLayout.
	 */
	public boolean setArt(String artPath, String[] pendingNames, AssetManager assets) {
		if (artPath.equals(this.artPath)) {
			return true;
		}
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		this.artPath = artPath;
		this.pendingNames = pendingNames;
		needsRelayout = true;
		requestLayout();

		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (loading) {
			if (placeholderBitmap != null) {
				Matrix matrix = new Matrix();
				// Fits the placeholder inside the view and centres it: a 600x600 view and a
				// 300x200 bitmap give min(2, 3) = 2, so it is drawn 600x400 and moved down by 100.
				float scaleOffset = Math.min((float) getMeasuredWidth() / placeholderBitmap.getWidth(), (float) getMeasuredHeight() / placeholderBitmap.getHeight());
				matrix.preScale(scaleOffset, scaleOffset);
				matrix.postTranslate((getMeasuredWidth() - (placeholderBitmap.getWidth() * scaleOffset)) / 2, (getMeasuredHeight() - (placeholderBitmap.getHeight() * scaleOffset)) / 2);
				canvas.drawBitmap(placeholderBitmap, matrix, null);
			}
		} else {
			super.onDraw(canvas);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		View child = getChildAt(0);
		Log.d("NameArt", "onLayout: " + child.getMeasuredWidth());
		ImageUtils.dpToPx(getContext(), 6f);
		// The single child is always laid out as a screenWidth square at the origin, whatever
		// bounds this layout received.
		child.layout(0, 0, screenWidth, screenWidth);

		if (changed || needsRelayout) {
			startLoading();
			needsRelayout = false;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The preview is square, sized by the available width
		screenWidth = MeasureSpec.getSize(widthMeasureSpec);
		// Both child dimensions use the width and the width's mode, so the height spec never
		// affects the result.
		measureChild(getChildAt(0), MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.getMode(widthMeasureSpec)));
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec));
		Log.d("NameArt", "onMeasure: " + getMeasuredWidth());
	}

	class LoadArtTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Nothing runs off the main thread; all reading happens in onPostExecute on the UI
			// thread.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			nameArt = Art.getNameArt(getContext(), artPath, getContext().getAssets());
			if (nameArt != null) {
				float scale;
				if (nameArt.artInfo != null) {
					// Scales stored coordinates to the preview width; without art info a 1048-unit
					// width is assumed, so a screenWidth of 524 gives a scale of 0.5.
					scale = screenWidth / nameArt.artInfo.width;
				} else {
					scale = screenWidth / 1048f;
				}
				DataUtil.updateDimensions(nameArt, scale);
			} else {
				// Nothing could be read (Art has told the user); the placeholder stays.
				return;
			}
			backgroundView.setBgClass(nameArt.bg);

			if (nameArt.bg.type == BGClass.PRE_GIVEN) {
				int resId = DataUtil.getBGResIDForId(nameArt.bg.id);
			} else {

				// For every background type other than the pre-given one, the print logo is
				// switched to its normal, non-small form.
				stickerView.setPrintLogoSmall(false);
			}
			// With pending names the sticker canvas fills those names into the stored texts;
			// without them, the stored stickers and texts are shown unchanged.
			if (pendingNames != null) {
				stickerView.loadStickersAndTexts(nameArt.stickersAndTexts, pendingNames);
			} else {
				stickerView.setStickersAndTextClassArray(nameArt.stickersAndTexts);
			}
			touchView.setPaintDataFromJSON(nameArt.touchClasses);
			// Cleared only after every canvas holds its data, so onDraw stops drawing the
			// placeholder exactly when the real layers are ready to be redrawn.
			loading = false;
			backgroundView.invalidate();
			stickerView.invalidate();
			touchView.invalidate();
		}
	}
}
