/*
 * Row of page-indicator dots, one per page, with the dot for currentPage drawn filled and the rest
 * empty. setUp fixes the page count (two in preview mode, otherwise the length of
 * DrawingAssets.reservedInts1) and the dot radius and gap in pixels. onMeasure then sizes the view
 * to fit exactly that many dots.
 */
package com.renlazo.kidsdrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.renlazo.kidsdrawing.R;
import com.renlazo.kidsdrawing.drawables.DrawingAssets;
import com.renlazo.kidsdrawing.drawables.ImageUtils;

public class PageDotsView extends View
{

	boolean preview;

	private Bitmap filledBitmap, emptyBitmap;
	private Rect rect = null;
	private int currentPage = 0;
	private int dotRadius = 0;
	private int dotGap = 0;
	private int pageCount = 0;

	public PageDotsView(Context context, boolean preview)
	{
		super(context);
		this.preview = preview;
		setUp();
	}

	private void setUp()
	{
		pageCount = preview ? 2 : DrawingAssets.reservedInts1.length;
		filledBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dot_main_fill);
		emptyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dot_main_empty);
		rect = new Rect();
		dotRadius = ImageUtils.dpToPx(getContext(), 3.5f);
		dotGap = ImageUtils.dpToPx(getContext(), 3.5f);
	}

	public int getCurrentPage()
	{
		return currentPage;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (isInEditMode() == true)
		{
			canvas.drawColor(0xff0000);
			return;
		}
		int drawx = dotRadius;
		// Each dot bitmap is stretched into a box two radii wide and as tall as the view, and the
		// x position advances by one diameter plus the gap.
		for (int i = 0; i < pageCount; i++)
		{
			rect.set(drawx - dotRadius, 0, dotRadius + drawx, getHeight());
			Bitmap bitmap = i == currentPage ? filledBitmap : emptyBitmap;
			canvas.drawBitmap(bitmap, null, rect, null);
			drawx += dotRadius * 2 + dotGap;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// With a 7 px radius, a 7 px gap and three pages the view is 7 * 3 * 2 + 7 * 2 = 56 px
		// wide and 14 px tall.
		setMeasuredDimension(dotRadius * pageCount * 2 + (dotGap * (pageCount - 1)), dotRadius * 2);
	}

	public void setCurrentPage(int p)
	{
		// No range check; a page outside 0 to pageCount - 1 leaves every dot empty.
		currentPage = p;
		invalidate();
	}

}
