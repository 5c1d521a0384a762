package com.renlazo.kidsdrawing.views;

import android.content.Context;

/**
 * A paint brush or pencil in the paint panels: its icon, drawn larger while selected.
 */
public class PaintBrushButton extends SelectableIconView {

    public PaintBrushButton(Context context, int resId) {
        super(context, resId);
    }
}
