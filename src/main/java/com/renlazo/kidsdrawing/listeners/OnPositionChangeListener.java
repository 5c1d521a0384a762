package com.renlazo.kidsdrawing.listeners;

public interface OnPositionChangeListener {
    /**
     * The slider's thumb position, 0 to 100.
     */
    void onPositionChanged(float position);
}
