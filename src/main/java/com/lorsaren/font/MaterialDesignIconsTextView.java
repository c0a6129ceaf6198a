/*
 * Displays text in the icon font at fonts/MD.ttf. The font is read from assets once, by the first
 * instance created outside the layout editor, and is cached in a static field that every instance
 * shares.
 */
package com.lorsaren.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MaterialDesignIconsTextView extends AppCompatTextView {

    public static Typeface typeface;

    public MaterialDesignIconsTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialDesignIconsTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (isInEditMode()) {
            return;
        }

        loadTypeface();
    }

    public final void loadTypeface() {
        // Null until the first load; later calls reuse the cached Typeface.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/MD.ttf");
        }
        setTypeface(typeface);
    }

}
