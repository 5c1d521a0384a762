package com.renlazo.kidsdrawing.attrs;

import com.renlazo.kidsdrawing.R;

/**
 * Attribute id arrays for obtainStyledAttributes, sorted by id as it requires; declared in
 * res/values/attrs.xml.
 */
public final class Styleables {

    /**
     * Index 0: fontPath, a font asset path.
     */
    public static final int[] MyCustomTextView = R.styleable.MyCustomTextView;

    /**
     * Index 0: colorLabel, a name for the swatch; index 1: colorValue, its colour.
     */
    public static final int[] DialogSelectColorView = R.styleable.DialogSelectColorView;

    private Styleables() {
    }
}
