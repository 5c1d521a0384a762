/*
 * ImageView that loads a page's bitmap on a background AsyncTask and shows a placeholder until it
 * arrives. loadPage records the page, loads the placeholder overlay and starts LoadTask, whose
 * onPreExecute raises the loading flag. While the flag is up, onDraw paints only a white
 * background and the fitted, centered overlay. When the task finishes it clears the flag and shows
 * the loaded bitmap, after which onDraw draws the image normally and adds a lock badge for pages
 * that ImageUtils reports as locked.
 */
package com.renlazo.kidsdrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renlazo.kidsdrawing.R;
import com.renlazo.kidsdrawing.drawables.BitmapLoader;
import com.renlazo.kidsdrawing.drawables.ImageUtils;

public class PagerImageView extends ImageView
{
	/**
	 * Set and cleared on the UI thread by LoadTask; chooses which branch onDraw takes.
	 */
	private boolean loading;
	/**
	 * Written by doInBackground, then shown by onLoadFinished.
	 */
	private Bitmap result;
	private Bitmap overlay;
	private int page;

	public PagerImageView(Context context)
	{
		super(context);
	}

	public PagerImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

	}
	public PagerImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void loadPage(int page,int mWidth, int mHeight)
	{
		this.page = page;
		overlay=BitmapLoader.loadBitmap(getContext(),R.drawable.shape9);
		// Arguments are passed as strings; the trailing "false" makes doInBackground parse page,
		// width and height back into integers for BitmapLoader.loadScaledBitmap.
		new LoadTask().execute(new String[] { "" + page , "" + mWidth, "" + mHeight, "false" });
	}

	public Bitmap getBitmap()
	{
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if(loading==true)
		{
			if(overlay!=null)
			{
				Matrix matrix = new Matrix();
		         // Scales to fit and centers: a 100 x 100 overlay in a 300 x 200 view gets scale
		         // min(3, 2) = 2 and an offset of (50, 0).
		         float scale=Math.min((float)getMeasuredWidth()/(float)overlay.getWidth(),(float)getMeasuredHeight() /(float)overlay.getHeight());
		    	 matrix.preScale(scale,scale);
		    	 matrix.postTranslate((getMeasuredWidth()-overlay.getWidth()*scale)/2f,(getMeasuredHeight()-overlay.getHeight()*scale)/2f);
				canvas.drawColor(Color.WHITE);
				canvas.drawBitmap(overlay, matrix,null);
			}
		}
		else
		{
		super.onDraw(canvas);
		if (ImageUtils.isLocked(getContext(), page) == true)
		{
			// The badge is a square 20% of the width wide in the bottom-right corner: a 200 x 300
			// view gives (160, 260, 200, 300).
			canvas.drawBitmap(BitmapLoader.loadBitmap(getContext(), R.drawable.lock_reward), null, new Rect((int) (getWidth() * 0.80f), (int) ((getHeight() - (getWidth()*0.20f))), getWidth(), getHeight()), null);
		}
		}
	}

	/**
	 * Shows the bitmap without storing it in result, so getBitmap still returns the last loaded
	 * one.
	 */
	public void setBitmap(Bitmap result)
	{
		setImageBitmap(result);
	}

	class LoadTask extends AsyncTask<String, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			loading = true;
		}
		
		@Override
		protected Void doInBackground(String... args)
		{
			// args[3] picks the loader: "false" parses args[0] as an integer, "true" passes it as
			// a string to ImageUtils.decodeSampledBitmap, and any other value leaves result
			// unchanged.
			if (args[3].equalsIgnoreCase("false") == true)
			{
				result = BitmapLoader.loadScaledBitmap(getContext().getResources(),Integer.parseInt(args[0]), Integer.parseInt(args[1]),Integer.parseInt(args[2]));
			} 
			else if (args[3].equalsIgnoreCase("true") == true)
			{
				result = ImageUtils.decodeSampledBitmap(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2]));
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			onLoadFinished(result);
		}

		/**
		 * The Void parameter hides the field, so the loaded bitmap is read through
		 * PagerImageView.this.result.
		 */
		protected void onLoadFinished(Void result)
		{
			super.onPostExecute(result);
			loading = false;
			PagerImageView.this.setImageBitmap(PagerImageView.this.result);
			PagerImageView.this.postInvalidate();
		}
	}
}
