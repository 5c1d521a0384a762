package com.renlazo.kidsdrawing.store_data;

/**
 * One paint gesture with the tool settings it was drawn with, as stored in the art file.
 */
public class TouchClass {
    public boolean isErasing;
    public boolean isMagic;
    public boolean isPainting;
    public boolean isPencil;
    public float brushSmoothnessSize;
    public float paintSizePercentage;
    public float eraserSizePercentage;
    public float pencilSize;
    public int paintColor;
    public int magicBrushId;
    public float magicBrushSize;
    /**
     * Flat x, y pairs in canvas pixels. Gson keeps this empty array when the key is absent.
     */
    public float[] touchPoints = new float[0];

    /**
     * Scales the points only; sizes are percentages and stay as they are.
     */
    public void updateDimension(float ratio) {
        for (int i = 0; i < touchPoints.length; i++) {
            touchPoints[i] *= ratio;
        }
    }
}
