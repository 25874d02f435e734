/*
 * A text view that loads the "angelina.TTF" typeface from the app's assets and applies it. All
 * three constructors do this, so any layout or code that creates this view gets the font with no
 * further setup.
 */
package com.zenroTro.Blender.common;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomFont extends AppCompatTextView{


    public CustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context);
    }

    public CustomFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context);
    }

    public CustomFont(Context context) {
        super(context);
        setCustomFont(context);
    }

    /**
     * A new Typeface is built from the asset each time a view is created. A missing asset makes
     * createFromAsset throw, which stops the view from being built.
     */
    private void setCustomFont(Context ctx) {
        Typeface font = Typeface.createFromAsset(ctx.getAssets(), "angelina.TTF");
        this.setTypeface(font);
    }
}
