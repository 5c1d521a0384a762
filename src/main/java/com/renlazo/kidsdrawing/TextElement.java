package com.renlazo.kidsdrawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.renlazo.kidsdrawing.drawables.DrawingAssets;

/**
 * One line of text on the editor's canvas. Its box is measured from the text, font and size at
 * every use, so the text, font or size may be changed in place. Color.WHITE is the rainbow marker:
 * character i is drawn in paletteColors[i % length].
 */
public class TextElement extends ScalableSticker {
    private final Context context;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private String fontName;
    private int fontIndex;
    private int color = Color.BLACK;
    private int colorIndex;
    private int shadowColor = Color.BLACK;
    private float shadowSize;

    /**
     * The text starts at a tenth of the smaller canvas side, centred on the canvas.
     */
    public TextElement(String text, int canvasWidth, int canvasHeight, Context context) {
        super(context, 0, 0, null, false);
        this.context = context;
        this.text = text;
        setSize(Math.min(canvasWidth, canvasHeight) / 10f);
        setX((canvasWidth - getWidth()) / 2);
        setY((canvasHeight - getHeight()) / 2);
    }

    @Override
    public float getWidth() {
        return textPaint.measureText(text);
    }

    @Override
    public float getHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    @Override
    void drawContent(Canvas canvas) {
        tiltAndFlip(canvas);
        if (shadowSize > 0) {
            textPaint.setShadowLayer(shadowSize, 0, 0, shadowColor);
        } else {
            textPaint.clearShadowLayer();
        }
        float left = getX();
        float baseline = getY() - textPaint.getFontMetrics().ascent;
        if (color == Color.WHITE) {
            for (int i = 0; i < text.length(); i++) {
                textPaint.setColor(DrawingAssets.paletteColors[i % DrawingAssets.paletteColors.length]);
                textPaint.setAlpha(getAlpha());
                canvas.drawText(text, i, i + 1, left, baseline, textPaint);
                left += textPaint.measureText(text, i, i + 1);
            }
        } else {
            textPaint.setColor(color);
            textPaint.setAlpha(getAlpha());
            canvas.drawText(text, left, baseline, textPaint);
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The text size in pixels.
     */
    public float getSize() {
        return textPaint.getTextSize();
    }

    public void setSize(float size) {
        textPaint.setTextSize(size);
    }

    public String getFontName() {
        return fontName;
    }

    /**
     * A font asset path such as "fonts/font45.ttf"; null gives the default typeface.
     */
    public void setFontName(String fontName) {
        this.fontName = fontName;
        textPaint.setTypeface(fontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(context.getAssets(), fontName));
    }

    /**
     * The font's place in the font dialog, 0 to 45.
     */
    public int getFontIndex() {
        return fontIndex;
    }

    public void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * The colour's place in the text dialog, 0 to 19.
     */
    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    /**
     * The shadow's blur radius, 0 to 20, with no offset; 0 draws no shadow.
     */
    public float getShadowSize() {
        return shadowSize;
    }

    public void setShadowSize(float shadowSize) {
        this.shadowSize = shadowSize;
    }
}
