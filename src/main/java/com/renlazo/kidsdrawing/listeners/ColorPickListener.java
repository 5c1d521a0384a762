/*
 * Callback through which a colour chooser hands back the colour the user picked.
 */
package com.renlazo.kidsdrawing.listeners;

public interface ColorPickListener {
    void onColorPicked(int color);
}
