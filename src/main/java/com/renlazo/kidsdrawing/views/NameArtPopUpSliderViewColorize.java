/*
 * Horizontal slider that draws a gray track, a purple fill running from the horizontal center to
 * the thumb, a center marker and a thumb bitmap, and reports the thumb position as a percent. The
 * position is held in pixels in thumbX. setThumb turns a percent into pixels, and onTouch turns
 * pixels back into a percent with the inverse formula before calling the listener. A percent set
 * before measurement is worked out against a width of zero, so it is also kept in thumbPercent and
 * applied again by onLayout once the view has a size.
 */
package com.renlazo.kidsdrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renlazo.kidsdrawing.R;
import com.renlazo.kidsdrawing.listeners.OnPositionChangeListener;
import com.renlazo.kidsdrawing.drawables.ImageUtils;

public class NameArtPopUpSliderViewColorize extends View implements View.OnTouchListener
{
	private NinePatchDrawable unfillBar;
	Paint paint = new Paint();
	private NinePatchDrawable fillBar;
	private Bitmap thumbBitmap;
	/**
	 * Percent waiting to be applied by onLayout; cleared to 0 once used.
	 */
	private float thumbPercent;
	private OnPositionChangeListener positionListener;
	/**
	 * Pixel x of the thumb center; onTouch only moves it between half the thumb width and the
	 * width minus half the thumb width.
	 */
	private int thumbX;
	
	public NameArtPopUpSliderViewColorize(Context context, Bitmap bitmap)
	{
		super(context);
		loadResources(context);
		// Replaces the thumb decoded in loadResources with the given bitmap.
		thumbBitmap = bitmap;
	}


	public NameArtPopUpSliderViewColorize(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		loadResources(context);
	}


	public NameArtPopUpSliderViewColorize(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		loadResources(context);
	}

	private void loadResources(Context context)
	{
		fillBar = (NinePatchDrawable) getResources().getDrawable(R.drawable.slider_fill_bar);
		unfillBar = (NinePatchDrawable) getResources().getDrawable(R.drawable.slider_unfill_bar);
		thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.na_slider_circle);
		thumbX = thumbBitmap.getWidth() >> 1;
		// Before measurement a 40 px thumb gives (0 - 40) * 0.5 + 20 = 0 here; onLayout later
		// recomputes the position from the stored 50.
		setThumb(50);
	}


	@Override
	protected void onAttachedToWindow()
	{
		// Touches are handled only while attached; detaching removes the listener again.
		setOnTouchListener(this);
		super.onAttachedToWindow();
	}


	@Override
	protected void onDetachedFromWindow()
	{
		setOnTouchListener(null);
		super.onDetachedFromWindow();
	}


	@Override
	protected void onDraw(Canvas canvas)
	{
		paint.setColor(0xffa6a4a5);
		// The gray track spans the thumb-center range, is 25% of the thumb height tall and is
		// vertically centered. Subtraction binds tighter than the shift, so a 40 px thumb in a 48
		// px view gives top (48 - 10) >> 1 = 19 and bottom 29.
		canvas.drawRect(thumbBitmap.getWidth() >> 1, (getMeasuredHeight() - (int) (thumbBitmap.getHeight() * 0.25f) >> 1), getMeasuredWidth() - (thumbBitmap.getWidth() >> 1),((getMeasuredHeight() + (int) (thumbBitmap.getHeight() * 0.25f)) >> 1), paint);
		paint.setColor(0xff7b62fe);
		// Filled part runs from the center line to the thumb
		if(thumbX > getWidth() / 2)
		{
			// At 22% of the thumb height the fill is thinner than the track: 8 px, from 20 to 28
			// in the same example.
			canvas.drawRect(getWidth()>>1, (getMeasuredHeight() - (int)(thumbBitmap.getHeight()*0.22f)>>1),thumbX, (getMeasuredHeight() + (int)(thumbBitmap.getHeight()*0.22f)>>1), paint);
		}
		else
		{
			canvas.drawRect(thumbX, (getMeasuredHeight() - (int)(thumbBitmap.getHeight()*0.22f)>>1),getWidth()>>1, (getMeasuredHeight() + (int)(thumbBitmap.getHeight()*0.22f)>>1), paint);
		}
		paint.setColor(0xffaaaaaa);
		// Center marker 4 dp wide over the full height, drawn after the fill so it stays visible.
		canvas.drawRect(getWidth()/2 - ImageUtils.dpToPx(getContext(), 2.0f), 0, getWidth()/2 + ImageUtils.dpToPx(this.getContext(),2.0f), getHeight(), paint);
		// Thumb is drawn at its own size, centered on thumbX horizontally and on the view
		// vertically.
		canvas.drawBitmap(thumbBitmap, null, new Rect(thumbX - (thumbBitmap.getWidth() >> 1), (getMeasuredHeight() - thumbBitmap.getHeight()) >> 1, thumbX - (thumbBitmap.getWidth() >> 1) + thumbBitmap.getWidth(), ((getMeasuredHeight() - thumbBitmap.getHeight()) >> 1) + thumbBitmap.getHeight()), null);
	}


	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		// Only a positive pending percent is reapplied. Clearing it afterwards stops later layouts
		// from moving a thumb the user has dragged.
		if ((right - left) > 0 && (bottom - top) > 0 && thumbPercent > 0)
		{
			thumbX = (int) ((getMeasuredWidth() - thumbBitmap.getWidth()) * thumbPercent / 100f) + (thumbBitmap.getWidth() >> 1);
			thumbPercent = 0;
			invalidate();
		}
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Width comes from the spec size whatever the mode; height is 1.2 times the thumb height,
		// leaving room around the thumb.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (thumbBitmap.getHeight() * 1.2f));
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View,
	 * android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// DOWN and MOVE move the thumb only when x lies in the thumb-center range; outside it the
		// thumb stays where it was.
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() >= (thumbBitmap.getWidth() >> 1) && event.getX() <= getMeasuredWidth() - (thumbBitmap.getWidth() >> 1))
		{
			thumbX = (int) event.getX();
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE && event.getX() >= (thumbBitmap.getWidth() >> 1) && event.getX() <= getMeasuredWidth() - (thumbBitmap.getWidth() >> 1))
		{
			thumbX = (int) event.getX();
		}
		// Maps thumbX back to 0–100: in a 440 px view with a 40 px thumb, x = 240 gives (240 - 20)
		// / 400 * 100 = 55.
		float percent = (float) (thumbX - (thumbBitmap.getWidth() >> 1)) / (float) (getMeasuredWidth() - thumbBitmap.getWidth()) * 100f;
		// Called on every touch event, including UP and out-of-range moves, with no null check, so
		// a listener must be set before the first touch.
		positionListener.onPositionChanged(percent);
		invalidate();
		return true;
	}


	public void setOnPositionChangeListener(OnPositionChangeListener mOnPositionChangeListener)
	{
		this.positionListener = mOnPositionChangeListener;
	}

	public void setThumb(float percent)
	{
		thumbPercent = percent;
		// Inverse of the onTouch mapping: 55 in a 440 px view with a 40 px thumb gives 400 * 0.55
		// + 20 = 240.
		thumbX = (int) ((getMeasuredWidth() - thumbBitmap.getWidth()) * thumbPercent / 100F) + (thumbBitmap.getWidth() >> 1);
		invalidate();
	}

}
