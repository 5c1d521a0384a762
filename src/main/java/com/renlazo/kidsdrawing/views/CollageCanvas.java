package com.renlazo.kidsdrawing.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.renlazo.kidsdrawing.CropActivity;
import com.renlazo.kidsdrawing.ScalableSticker;
import com.renlazo.kidsdrawing.StickerElement;
import com.renlazo.kidsdrawing.TextElement;
import com.renlazo.kidsdrawing.drawables.BitmapLoader;
import com.renlazo.kidsdrawing.drawables.DrawingAssets;
import com.renlazo.kidsdrawing.drawables.ImageUtils;
import com.renlazo.kidsdrawing.listeners.TextEditListener;
import com.renlazo.kidsdrawing.store_data.BGClass;
import com.renlazo.kidsdrawing.store_data.DataUtil;
import com.renlazo.kidsdrawing.store_data.StickersAndTextClass;

import java.util.Vector;

/**
 * One layer of the editor. A background layer (setBackgroundClass) paints a colour or an image
 * and never takes touches; over other layers, it lays its colour on the page beneath them all.
 * The sticker layer holds stickers and texts in drawing order, the last on top: a touch selects
 * one, drags it, or works its handles (delete at the top-left, rotate at the top-right, scale at
 * the bottom-right); a second tap on a selected text asks to edit it.
 * A DOWN that hits nothing clears the selection, even while touch is off.
 */
public class CollageCanvas extends View {
    private static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_ROTATE = 2, MODE_SCALE = 3, MODE_DELETE = 4;
    private final Vector<ScalableSticker> elements = new Vector<ScalableSticker>();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final float handleRadius;
    private ScalableSticker selected;
    private TextEditListener textEditListener;
    private boolean touchEnabled = true;
    private boolean backgroundClass;
    private boolean backgroundEnabled = true;
    private boolean printLogo, printLogoSmall;
    private boolean easyMode;
    private int bgType = BGClass.NONE;
    private int bgColor;
    private int bgResId;
    private String bgPath;
    private Bitmap bgBitmap;
    private boolean colorOnPage;
    private Drawable page;
    // Gesture state, taken on DOWN
    private int mode;
    private boolean wasSelected, moved;
    private float downX, downY, lastX, lastY;
    private float centerX, centerY, startAngle, startRotation, startDistance, startWidth, startHeight, startSize;

    public CollageCanvas(Context context) {
        super(context);
        handleRadius = ImageUtils.dpToPx(12, context);
    }

    /**
     * Called when the selection becomes empty.
     */
    public void onSelectionCleared() {
    }

    /**
     * Called after a sticker or text becomes selected.
     */
    public void onSelectionChanged() {
    }

    /**
     * Called after elements were added, moved, changed or removed by the user.
     */
    public void onContentChanged() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backgroundEnabled) {
            if (bgType == BGClass.COLOR) {
                if (!colorOnPage) {
                    canvas.drawColor(bgColor);
                }
            } else if (bgBitmap != null) {
                canvas.drawBitmap(bgBitmap, null, new RectF(0, 0, getWidth(), getHeight()), bitmapPaint);
            }
        }
        for (ScalableSticker element : elements) {
            element.draw(canvas, getContext());
        }
        if (printLogo) {
            // A quarter of the width (an eighth when small) in the bottom-right corner
            Bitmap logo = BitmapLoader.loadBitmap(getContext(), DrawingAssets.LOGO_ARRAY[0]);
            float w = getWidth() / (printLogoSmall ? 8f : 4f);
            float h = w * logo.getHeight() / logo.getWidth();
            canvas.drawBitmap(logo, null, new RectF(getWidth() - w, getHeight() - h, getWidth(), getHeight()), bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && elementAt(x, y) == null) {
            select(null);
            invalidate();
        }
        if (!touchEnabled || backgroundClass) {
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            ScalableSticker hit = elementAt(x, y);
            wasSelected = hit != null && hit == selected;
            moved = false;
            mode = MODE_NONE;
            if (hit != null) {
                select(hit);
                mode = near(x, y, hit.getDeleteHandleX(), hit.getDeleteHandleY()) ? MODE_DELETE
                        : near(x, y, hit.getRotateHandleX(), hit.getRotateHandleY()) ? MODE_ROTATE
                        : near(x, y, hit.getScaleHandleX(), hit.getScaleHandleY()) ? MODE_SCALE : MODE_DRAG;
                centerX = hit.getX() + hit.getWidth() / 2;
                centerY = hit.getY() + hit.getHeight() / 2;
                startAngle = angle(x, y);
                startRotation = hit.getRotation();
                startDistance = (float) Math.hypot(x - centerX, y - centerY);
                startWidth = hit.getWidth();
                startHeight = hit.getHeight();
                if (hit instanceof TextElement) {
                    startSize = ((TextElement) hit).getSize();
                }
            }
            downX = lastX = x;
            downY = lastY = y;
        } else if (action == MotionEvent.ACTION_MOVE && selected != null) {
            moved |= Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (mode == MODE_DRAG) {
                selected.setX(selected.getX() + x - lastX);
                selected.setY(selected.getY() + y - lastY);
            } else if (mode == MODE_ROTATE) {
                selected.setRotation(startRotation + angle(x, y) - startAngle);
            } else if (mode == MODE_SCALE) {
                // Grows or shrinks about the centre, as the finger moves from or towards it
                float factor = (float) Math.hypot(x - centerX, y - centerY) / startDistance;
                if (selected instanceof TextElement) {
                    ((TextElement) selected).setSize(startSize * factor);
                } else {
                    selected.setWidth(startWidth * factor);
                    selected.setHeight(startHeight * factor);
                }
                selected.setX(centerX - selected.getWidth() / 2);
                selected.setY(centerY - selected.getHeight() / 2);
            } else if (mode == MODE_DELETE && !near(x, y, selected.getDeleteHandleX(), selected.getDeleteHandleY())) {
                mode = MODE_NONE;
            }
            lastX = x;
            lastY = y;
            onContentChanged();
        } else if (action == MotionEvent.ACTION_UP && selected != null) {
            if (mode == MODE_DELETE) {
                elements.remove(selected);
                select(null);
                onContentChanged();
            } else if (wasSelected && !moved && selected instanceof TextElement && textEditListener != null) {
                textEditListener.onTextEdit((TextElement) selected);
            }
            mode = MODE_NONE;
        }
        invalidate();
        return true;
    }

    /**
     * The selected element if the point is on it or its handles, else the topmost element there.
     */
    private ScalableSticker elementAt(float x, float y) {
        if (selected != null && selected.contains(x, y)) {
            return selected;
        }
        for (int i = elements.size() - 1; i >= 0; i--) {
            if (elements.get(i).contains(x, y)) {
                return elements.get(i);
            }
        }
        return null;
    }

    private boolean near(float x, float y, float handleX, float handleY) {
        return Math.abs(x - handleX) <= handleRadius && Math.abs(y - handleY) <= handleRadius;
    }

    /**
     * Degrees of the point about the centre taken on DOWN, clockwise like the rotation.
     */
    private float angle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }

    private void select(ScalableSticker element) {
        if (element == selected) {
            return;
        }
        if (selected != null) {
            selected.setSelected(false);
        }
        selected = element;
        if (element != null) {
            element.setSelected(true);
            onSelectionChanged();
        } else {
            onSelectionCleared();
        }
    }

    private void add(ScalableSticker element) {
        elements.add(element);
        select(element);
        onContentChanged();
        invalidate();
    }

    /**
     * The selected sticker, or null (also while a text is selected).
     */
    public StickerElement getSeletectedSticker() {
        return selected instanceof StickerElement ? (StickerElement) selected : null;
    }

    /**
     * The selected text, or null (also while a sticker is selected).
     */
    public TextElement getSeletectedTextView() {
        return selected instanceof TextElement ? (TextElement) selected : null;
    }

    public void setSelectedTextColor(int color) {
        if (selected instanceof TextElement) {
            ((TextElement) selected).setColor(color);
            invalidate();
        }
    }

    /**
     * Adds the drawable as a sticker in the middle of the canvas, its longer side a third of the
     * canvas's shorter side, and selects it.
     */
    public void addStickerResource(int drawableResId) {
        Bitmap bitmap = BitmapLoader.loadBitmap(getContext(), drawableResId);
        float scale = Math.min(getWidth(), getHeight()) / 3f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        StickerElement sticker = new StickerElement(getContext(), 0, 0, bitmap, false);
        sticker.setResId(drawableResId);
        sticker.setWidth(bitmap.getWidth() * scale);
        sticker.setHeight(bitmap.getHeight() * scale);
        sticker.setX((getWidth() - sticker.getWidth()) / 2);
        sticker.setY((getHeight() - sticker.getHeight()) / 2);
        add(sticker);
    }

    /**
     * Adds a ready-made sticker, such as the cropped gallery photo, and selects it.
     */
    public void addSticker(StickerElement sticker) {
        add(sticker);
    }

    public void addText(TextElement text) {
        add(text);
    }

    /**
     * Mirrors the selected sticker or text left to right.
     */
    public void flipSelected() {
        if (selected != null) {
            selected.flip();
        }
        onContentChanged();
        invalidate();
    }

    public void setOnTextEditListener(TextEditListener listener) {
        textEditListener = listener;
    }

    /**
     * Off, touches are not consumed and reach the view underneath; only a DOWN on empty space
     * still clears the selection.
     */
    public void setTouchEnable(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * While zooming the selection keeps no handles.
     */
    public void setZoomOn(boolean zoomOn) {
        if (selected != null) {
            selected.setSelected(!zoomOn);
        }
    }

    /**
     * Draws DrawingAssets.LOGO_ARRAY[0] in the bottom-right corner, over everything.
     */
    public void setPrintLogo(boolean printLogo) {
        this.printLogo = printLogo;
        invalidate();
    }

    /**
     * The small print logo is half the normal size.
     */
    public void setPrintLogoSmall(boolean small) {
        printLogoSmall = small;
        invalidate();
    }

    /**
     * Makes this the background layer, which never consumes touches.
     */
    public void setBackgroundClass(boolean backgroundClass) {
        this.backgroundClass = backgroundClass;
    }

    /**
     * Whether this canvas paints its background colour or image (on by default).
     */
    public void setBackgroundEnabled(boolean enabled) {
        backgroundEnabled = enabled;
        updatePage();
        invalidate();
    }

    public void setBgColorCode(int color) {
        bgType = BGClass.COLOR;
        bgColor = color;
        bgBitmap = null;
        updatePage();
        invalidate();
    }

    /**
     * A background layer drawn over other layers (the editor's paint layer) lays its colour on
     * the page beneath them all, its parent's own background, so those layers show over it. Any
     * other background gives the page back as it was.
     */
    private void updatePage() {
        ViewGroup parent = (ViewGroup) getParent();
        if (!backgroundClass || parent == null || parent.indexOfChild(this) == 0) {
            return;
        }
        if (!colorOnPage) {
            page = parent.getBackground();
        }
        colorOnPage = backgroundEnabled && bgType == BGClass.COLOR;
        Drawable color = new ColorDrawable(bgColor);
        parent.setBackground(!colorOnPage ? page : page == null ? color : new LayerDrawable(new Drawable[]{page, color}));
    }

    /**
     * With fromResource the bundled drawable resId becomes the background. Otherwise the image of
     * the file at path does, or with no path the crop screen's result.
     */
    public void loadImage(String path, int resId, boolean fromResource) {
        if (fromResource) {
            bgType = BGClass.PRE_GIVEN;
            bgResId = resId;
            bgBitmap = BitmapLoader.loadBitmap(getContext(), resId);
        } else {
            bgType = BGClass.FROM_DEVICE;
            bgPath = path != null ? path : CropActivity.savedPath;
            bgBitmap = path != null ? decodeFile(path) : CropActivity.croppedBitmap;
        }
        updatePage();
        invalidate();
    }

    /**
     * An image file decoded at about the screen's size, or null if it cannot be read.
     */
    private Bitmap decodeFile(String path) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return ImageUtils.decodeSampledBitmap(path, metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * True once a bundled or device image is the background.
     */
    public boolean hasBackgroundImage() {
        return bgType == BGClass.PRE_GIVEN || bgType == BGClass.FROM_DEVICE;
    }

    public void setModeEasy(boolean easy) {
        easyMode = easy;
    }

    /**
     * The background as saved art: NONE, a COLOR, a PRE_GIVEN drawable by its DataUtil id, or a
     * FROM_DEVICE file path.
     */
    public BGClass getBgClass() {
        BGClass bg = new BGClass();
        bg.type = bgType;
        if (bgType == BGClass.COLOR) {
            bg.color = bgColor;
        } else if (bgType == BGClass.PRE_GIVEN) {
            bg.id = DataUtil.getBGIDForResID(bgResId);
        } else if (bgType == BGClass.FROM_DEVICE) {
            bg.path = bgPath;
        }
        bg.isEasyMode = easyMode;
        return bg;
    }

    public void setBgClass(BGClass bg) {
        if (bg.type == BGClass.COLOR) {
            setBgColorCode(bg.color);
        } else if (bg.type == BGClass.PRE_GIVEN) {
            loadImage(null, DataUtil.getBGResIDForId(bg.id), true);
        } else if (bg.type == BGClass.FROM_DEVICE) {
            loadImage(bg.path, 0, false);
        }
        easyMode = bg.isEasyMode;
        setBackgroundEnabled(true);
    }

    /**
     * All elements in drawing order, in this canvas's pixels.
     */
    public StickersAndTextClass[] getStickersAndTextClassArray() {
        StickersAndTextClass[] array = new StickersAndTextClass[elements.size()];
        for (int i = 0; i < array.length; i++) {
            ScalableSticker element = elements.get(i);
            StickersAndTextClass data = new StickersAndTextClass();
            data.xPos = element.getX();
            data.yPos = element.getY();
            data.width = element.getWidth();
            data.height = element.getHeight();
            data.angle = element.getRotation();
            data.opacity = element.getAlpha();
            data.d3RotateX = element.getTiltX();
            data.d3RotateY = element.getTiltY();
            data.isFlipped = element.isFlipped() ? -1 : 1;
            if (element instanceof TextElement) {
                TextElement text = (TextElement) element;
                data.isText = true;
                data.text = text.getText();
                data.fontName = text.getFontName();
                data.fontIndex = text.getFontIndex();
                data.color = text.getColor();
                data.size = text.getSize();
                data.shadowRadius = text.getShadowSize();
                data.shadowColor = text.getShadowColor();
            } else {
                StickerElement sticker = (StickerElement) element;
                data.isSticker = true;
                data.colorize = sticker.getTint();
                data.isFromGallery = sticker.isFromGallery();
                if (data.isFromGallery) {
                    data.imagePath = sticker.getFilePath();
                } else {
                    data.stickerId = DataUtil.getStickerIDForResID(sticker.getResId());
                }
            }
            array[i] = data;
        }
        return array;
    }

    public void setStickersAndTextClassArray(StickersAndTextClass[] array) {
        loadStickersAndTexts(array, null);
    }

    /**
     * Replaces the elements with the saved ones. With userTexts, the k-th text takes the k-th word
     * while there are words, centred where the saved text was.
     */
    public void loadStickersAndTexts(StickersAndTextClass[] array, String[] userTexts) {
        elements.clear();
        selected = null;
        int words = 0;
        for (StickersAndTextClass data : array) {
            ScalableSticker element;
            if (data.isText) {
                boolean word = userTexts != null && words < userTexts.length;
                TextElement text = new TextElement(word ? userTexts[words++] : data.text, getWidth(), getHeight(), getContext());
                text.setFontName(data.fontName);
                text.setFontIndex(data.fontIndex);
                text.setColor(data.color);
                text.setSize(data.size);
                text.setShadowSize(data.shadowRadius);
                text.setShadowColor(data.shadowColor);
                text.setX(data.xPos + (data.width - text.getWidth()) / 2);
                text.setY(data.yPos + (data.height - text.getHeight()) / 2);
                element = text;
            } else if (data.isSticker) {
                int resId = data.isFromGallery ? 0 : DataUtil.getStickerResIdForId(data.stickerId);
                Bitmap bitmap = data.isFromGallery ? decodeFile(data.imagePath)
                        : BitmapLoader.loadBitmap(getContext(), resId);
                StickerElement sticker = new StickerElement(getContext(), 0, 0, bitmap, data.isFromGallery);
                sticker.setResId(resId);
                sticker.setFilePath(data.imagePath);
                sticker.setEditable(!data.isFromGallery);
                sticker.setX(data.xPos);
                sticker.setY(data.yPos);
                sticker.setWidth(data.width);
                sticker.setHeight(data.height);
                sticker.applyTint(data.colorize);
                element = sticker;
            } else {
                continue;
            }
            element.setRotation(data.angle);
            element.setAlpha(data.opacity);
            element.setTiltX(data.d3RotateX);
            element.setTiltY(data.d3RotateY);
            if (data.isFlipped == -1) {
                element.flip();
            }
            elements.add(element);
        }
        invalidate();
    }
}
