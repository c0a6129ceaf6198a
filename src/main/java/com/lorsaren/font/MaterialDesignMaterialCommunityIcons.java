/*
 * Sets an icon font, read from iconify/android-comm.ttf in assets, on this TextView. One Typeface,
 * kept in a static field, is loaded by the first instance built outside the layout editor and
 * reused by every instance after it.
 */
package com.lorsaren.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MaterialDesignMaterialCommunityIcons extends AppCompatTextView {

    public static Typeface typeface;

    public MaterialDesignMaterialCommunityIcons(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialDesignMaterialCommunityIcons(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (isInEditMode()) {
            return;
        }

        loadTypeface();
    }

    public final void loadTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "iconify/android-comm.ttf");
        }
        setTypeface(typeface);
    }

}
