package com.renlazo.kidsdrawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;

/**
 * A sticker of the editor's canvas: a ScalableSticker with opacity, 3-D tilt, a hue tint and a
 * mirror image. It comes from a drawable (resId) or, from the gallery, from the file named by
 * setFilePath.
 */
public class StickerElement extends ScalableSticker {
    private int tint;
    private boolean editable = true;
    private String filePath;
    private int resId;

    public StickerElement(Context context, int x, int y, Bitmap bitmap, boolean fromGallery) {
        super(context, x, y, bitmap, fromGallery);
    }

    @Override
    void drawContent(Canvas canvas) {
        tiltAndFlip(canvas);
        paint.setAlpha(getAlpha());
        super.drawContent(canvas);
    }

    /**
     * Turns every colour's hue by -180 to 180 degrees, keeping its lightness (the W3C hue-rotate
     * matrix). 0 leaves the colours as they are.
     */
    public void applyTint(int hueDegrees) {
        tint = hueDegrees;
        float c = (float) Math.cos(Math.toRadians(hueDegrees));
        float s = (float) Math.sin(Math.toRadians(hueDegrees));
        paint.setColorFilter(hueDegrees == 0 ? null : new ColorMatrixColorFilter(new float[]{
                0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f, 0, 0,
                0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f, 0, 0,
                0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    public int getTint() {
        return tint;
    }

    /**
     * Only an editable sticker offers the tint; the gallery photo is made not editable.
     */
    public boolean isColorizable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * The file a gallery sticker was decoded from, or null.
     */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isFromGallery() {
        return fromGallery;
    }

    /**
     * The drawable a sticker was made from, 0 for a gallery sticker.
     */
    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
