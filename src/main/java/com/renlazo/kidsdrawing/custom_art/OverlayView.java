package com.renlazo.kidsdrawing.custom_art;

import android.content.Context;
import android.view.View;

/**
 * Top layer of a preview. It draws nothing, so the saved or shared preview shows only the art,
 * and it takes the taps on the preview.
 */
public class OverlayView extends View {

	public OverlayView(Context context) {
		super(context);
	}
}
