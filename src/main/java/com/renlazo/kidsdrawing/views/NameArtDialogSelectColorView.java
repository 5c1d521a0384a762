/*
 * Draws one colour choice as a square swatch: a filled circle in the colour from the colorValue
 * attribute or setColor, with a badge over it when selected. Two marker values, -1 and -2, draw a
 * bitmap instead of a circle; that bitmap is decoded lazily and dropped by setColor so the next
 * draw decodes the matching one.
 */
package com.renlazo.kidsdrawing.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.renlazo.kidsdrawing.R;

public class NameArtDialogSelectColorView extends View {
    private Paint paint;
    /**
     * ARGB int. -1 and -2 are markers; -1 is also the int value of opaque white, so white shows
     * the -1 image instead of a circle.
     */
    private int color;
    private boolean selected;

    private float measuredHeight;
    private float lastHeight;

    /**
     * Loaded on the first selected draw and reused after that.
     */
    private BitmapDrawable selectedBadge;

    private Bitmap specialSwatch;

    public NameArtDialogSelectColorView(Context context) {
        super(context);
        paint=new Paint();
        readAttributes(null);
    }

    public NameArtDialogSelectColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint=new Paint();
        readAttributes(attrs);
    }

    public NameArtDialogSelectColorView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        paint=new Paint();
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        paint.setAntiAlias(true);

        if (attrs!=null) {
            TypedArray typedArray=getContext().obtainStyledAttributes(attrs,R.styleable.DialogSelectColorView);
            for(int i=0,N=typedArray.getIndexCount();i<N;i++){
                int attr=typedArray.getIndex(i);
                if (attr==R.styleable.DialogSelectColorView_colorValue) {
                    // Reads the index directly rather than through attr; the check above ensures
                    // they match.
                    color=typedArray.getColor(R.styleable.DialogSelectColorView_colorValue,Color.BLACK);
                }
                Log.d("DEBUG", "init " + attr);
            }
            typedArray.recycle();
        }

        // 0 is both the field's unset default and fully transparent, so a transparent attribute
        // also ends up black.
        if (color==0) {
            color=Color.BLACK;
        }

    }

    public int getColor() {
        return color;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (color==-1) {
            Rect rect;
            // Decoded on the first draw that needs it and cached until setColor.
            if (specialSwatch==null) {
                specialSwatch= BitmapFactory.decodeResource(getResources(),R.drawable.text_random_color);
            }
            // The image fills the middle 66% of each side: for a 120px view, 20 to 99.
            rect=new Rect((int)(getWidth()*.17f),(int)(getHeight()*.17f),(int)(getWidth()*.83f),(int)(getHeight()*.83f));
            canvas.drawBitmap(specialSwatch,null,rect,null);
        }else if (color==-2) {
            Rect rect;
            if (specialSwatch==null) {
                specialSwatch=BitmapFactory.decodeResource(getResources(),R.drawable.text_color_picker);
            }
            rect=new Rect((int)(getWidth()*.17f),(int)(getHeight()*.17f),(int)(getWidth()*.83f),(int)(getHeight()*.83f));
            canvas.drawBitmap(specialSwatch,null,rect,null);
        }else {
            paint.setColor(color);
            // The radius is a third of the width, leaving a sixth of the width free on each side.
            canvas.drawCircle(getWidth()/2,getHeight()/2,getWidth()/3,paint);
            if (selected) {
                if (selectedBadge==null) {
                    selectedBadge=(BitmapDrawable)getContext().getResources().getDrawable(R.drawable.na_color_select);
                }
                // Uses the width for both axes, which holds because onMeasure makes the view
                // square: 120px gives 30 to 90.
                selectedBadge.setBounds((int)(getWidth()*.25f),(int)(getWidth()*.25f),(int)(getWidth()*.75f),(int)(getWidth()*.75f));
                selectedBadge.draw(canvas);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The height spec is ignored; the view is as tall as it is wide.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),MeasureSpec.getSize(widthMeasureSpec));
        measuredHeight=getMeasuredHeight();
        lastHeight=measuredHeight;
    }

    public void setColor(int color) {
        this.color=color;
        // Clearing the cached image makes a change between -1 and -2 decode the matching drawable;
        // no redraw is requested here.
        specialSwatch=null;
    }

    @Override
    public void setSelected(boolean val) {
        // Kept in this class's field rather than passed to the superclass.
        this.selected=val;
        invalidate();
    }

}
