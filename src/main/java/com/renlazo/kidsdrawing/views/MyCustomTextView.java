/*
 * TextView that can take its typeface from an asset font, named either by the fontPath layout
 * attribute or at runtime through setFontType, and that keeps a selected flag of its own.
 */
package com.renlazo.kidsdrawing.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renlazo.kidsdrawing.R;

public class MyCustomTextView extends TextView {

    private boolean selected;
    private BitmapDrawable backgroundDrawable;

    /**
     * No attribute set here, so the default typeface stays.
     */
    public MyCustomTextView(Context context) {
        super(context);
    }

    public MyCustomTextView(Context context, AttributeSet attrs){
        super(context,attrs);
        applyAttributes(attrs);
    }

    public MyCustomTextView(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs){
        TypedArray a = getContext().obtainStyledAttributes(attrs,R.styleable.MyCustomTextView);
        int N = a.getIndexCount();
        for(int i=0;i<N;i++){
            int attr = a.getIndex(i);
            // Only fontPath is handled; any other attribute in the styleable is ignored.
            switch(attr){
                case R.styleable.MyCustomTextView_fontPath:
                    String fontPath=a.getString(attr);
                    if(fontPath!=null){
                        setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
                    }
                    break;
            }
        }
        // Releases the TypedArray, so it must come after every read.
        a.recycle();
    }

    @Override
    public boolean isSelected(){
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
    }

    /**
     * A null or empty name restores the default typeface; any other name is an asset path, and
     * createFromAsset throws if no such font asset exists.
     */
    public void setFontType(String name){
        if(!TextUtils.isEmpty(name)){
            setTypeface(Typeface.createFromAsset(getContext().getAssets(),name));
        }else{
            setTypeface(null);
        }
    }

    @Override
    public void setSelected(boolean selected){
        // Stored in this class's field, which isSelected returns, and then redrawn.
        this.selected = selected;
        invalidate();
    }

}
