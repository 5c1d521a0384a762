package com.renlazo.kidsdrawing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renlazo.kidsdrawing.drawables.ImageUtils;
import com.renlazo.kidsdrawing.views.PagerImageView;

/**
 * One row per drawable id, showing its picture with the lock badge while it is locked. A tap on a
 * row calls onStickerSelected with the row's index into the ids.
 */
public abstract class StickerListAdapter extends BaseAdapter {
    private final Context context;
    private final int[] ids;
    private final int rowHeight;

    /**
     * resource is not used; the rows are made here.
     */
    public StickerListAdapter(Context context, int resource, int[] drawableIds) {
        this.context = context;
        this.ids = drawableIds;
        this.rowHeight = ImageUtils.dpToPx(context, 120.0f);
    }

    public abstract void onStickerSelected(int position);

    @Override
    public int getCount() {
        return ids.length;
    }

    @Override
    public Object getItem(int position) {
        return ids[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row every time: a recycled row could still be loading the picture of another id.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PagerImageView row = new PagerImageView(context);
        row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, rowHeight));
        row.setScaleType(ImageView.ScaleType.FIT_CENTER);
        row.loadPage(ids[position], rowHeight, rowHeight);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStickerSelected(position);
            }
        });
        return row;
    }
}
