/*
 * One sticker or text item on the drawing: position, size, styling, rotation and image source,
 * stored by Art as its own JSON string.
 */
package com.renlazo.kidsdrawing.store_data;

import android.graphics.Color;

public class StickersAndTextClass {
    public String text;
    public String fontName;
    public float size;
    public int color = Color.BLACK;
    public float xPos;
    public float yPos;
    public float width;
    public float height;
    public boolean isText;
    public float angle;
    public float shadowRadius;
    public int shadowColor;
    public int opacity;
    public int d3RotateX;
    public int d3RotateY;
    public int isFlipped = 1;
    public int colorize;
    public int fontIndex;
    public int stickerId;
    public boolean isSticker;
    public String imagePath;
    public boolean isFromGallery;

    /**
     * Scales position, size and box in place by one factor, e.g. factor 2 turns xPos 10 and width
     * 50 into 20 and 100; angle and shadow stay unchanged.
     */
    public void updateDimension(float scaleFactor){
        xPos*=scaleFactor;
        yPos*=scaleFactor;
        size*=scaleFactor;
        width*=scaleFactor;
        height*=scaleFactor;
    }
}
