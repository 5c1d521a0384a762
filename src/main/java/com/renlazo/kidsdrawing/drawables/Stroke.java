package com.renlazo.kidsdrawing.drawables;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A finished stroke: its path with the paint it was drawn with, or for a magic brush the stamp
 * bitmap, its resource id and scale.
 */
public class Stroke {
    private final Path path;
    private final Paint paint;
    private final boolean magic;
    private final float magicBrushSize;
    private Bitmap magicBitmap;
    private int magicBrushResId;

    public Stroke(Path path, Paint paint, boolean magic, float magicBrushSize) {
        this.path = path;
        this.paint = paint;
        this.magic = magic;
        this.magicBrushSize = magicBrushSize;
    }

    public void setMagicBitmap(Bitmap magicBitmap, int magicBrushResId) {
        this.magicBitmap = magicBitmap;
        this.magicBrushResId = magicBrushResId;
    }

    public boolean isMagic() {
        return magic;
    }

    public Path getPath() {
        return path;
    }

    public Paint getPaint() {
        return paint;
    }

    public Bitmap getMagicBitmap() {
        return magicBitmap;
    }

    public int getMagicBrushResId() {
        return magicBrushResId;
    }

    public float getMagicBrushSize() {
        return magicBrushSize;
    }
}
