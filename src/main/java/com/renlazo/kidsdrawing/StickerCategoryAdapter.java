package com.renlazo.kidsdrawing;

import android.content.Context;

/**
 * The category list of the sticker dialog: the rows of StickerListAdapter, where a tap calls
 * onCategorySelected instead.
 */
public abstract class StickerCategoryAdapter extends StickerListAdapter {

    public StickerCategoryAdapter(Context context, int resource, int[] stickerResources) {
        super(context, resource, stickerResources);
    }

    public abstract void onCategorySelected(int categoryIndex);

    @Override
    public final void onStickerSelected(int position) {
        onCategorySelected(position);
    }
}
