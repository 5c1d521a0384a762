package com.renlazo.kidsdrawing;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.renlazo.kidsdrawing.drawables.DrawingAssets;
import com.renlazo.kidsdrawing.views.PagerImageView;

/**
 * The reward dialog's two pages: the first two locked stickers, each with its lock badge.
 */
public class RewardPagerAdapter extends PagerAdapter {
    private final Context context;
    private final int pageWidth;
    private final int pageHeight;

    /**
     * Pages take the screen width and a quarter of the screen height.
     */
    public RewardPagerAdapter(Context context, int screenWidth, int screenHeight) {
        this.context = context;
        this.pageWidth = screenWidth;
        this.pageHeight = screenHeight / 4;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        PagerImageView page = new PagerImageView(context);
        // Keeps the page visible while its picture loads.
        page.setMinimumHeight(pageHeight);
        page.loadPage(DrawingAssets.lockedStickerIds[position], pageWidth, pageHeight);
        ((ViewGroup) container).addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
