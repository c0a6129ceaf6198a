/*
 * Renders text in an icon font from the app's assets. The first instance built outside the layout
 * editor loads the font into a static field, and all later instances reuse it.
 */
package com.lorsaren.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MaterialDesignFontawesome extends AppCompatTextView {

    public static Typeface typeface;

    public MaterialDesignFontawesome(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialDesignFontawesome(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Layout preview skips asset loading and keeps the default font.
        if (isInEditMode()) {
            return;
        }

        loadTypeface();
    }

    public final void loadTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "iconify/android-awesome.ttf");
        }
        setTypeface(typeface);
    }
}
