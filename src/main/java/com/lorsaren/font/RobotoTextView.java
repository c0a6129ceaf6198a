/*
 * Applies a Roboto typeface read from assets, picked by an integer format that comes from the
 * robotoFormat XML attribute or a setter call. resolveTypeface loads each of the two fonts lazily
 * on first request and keeps it in the static RobotoTypefaces holder, so every view and later call
 * shares the same object. Layout-editor previews skip the lookup.
 */
package com.lorsaren.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView using a Roboto font from the assets.
 * <p>The format attribute selects the font: 0 gives Roboto-Black, any other value Roboto-Regular.</p>
 */
public class RobotoTextView extends AppCompatTextView {

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Preview rendering keeps the default font and never reads attributes.
        if (isInEditMode()) {
            return;
        }

        applyAttributes(attrs);
    }

    /**
     * Example: format 13 is nonzero, so the first call loads Roboto-Regular.ttf into the holder,
     * and later calls return that cached object; passing 0 follows the same path for Roboto-Black.
     */
    public static Typeface resolveTypeface(Context context, int format) {
        Typeface typeface;
        if (format != 0) {
            if (RobotoTypefaces.getRegularTypeface() == null) {
                RobotoTypefaces.setRegularTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
            }
            typeface = RobotoTypefaces.getRegularTypeface();
        } else {
            if (RobotoTypefaces.getBlackTypeface() == null) {
                RobotoTypefaces.setBlackTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Black.ttf"));
            }
            typeface = RobotoTypefaces.getBlackTypeface();
        }
        return typeface;
    }


    public final Typeface getRobotoTypeface(int format) {
        return resolveTypeface(getContext(), format);
    }

    public final void applyAttributes(AttributeSet attrs) {
        int format = 13; // default when no attribute is given: Roboto-Regular

        if (attrs != null) {
            // The TypedArray is recycled right after the single read so it goes back to the
            // framework's pool.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, com.lorsaren.R.styleable.RobotoTextView);
            format = ta.getInt(com.lorsaren.R.styleable.RobotoTextView_robotoFormat, 13);
            ta.recycle();
        }

        setTypeface(getRobotoTypeface(format));
    }

    public void setRobotoTypeface(int format) {
        setTypeface(getRobotoTypeface(format));
    }

    public void setText(RobotoTextView text) {
    }

    public static class RobotoTypefaces {

        public static Typeface blackTypeface;
        public static Typeface regularTypeface;

        public static Typeface getBlackTypeface() {
            return blackTypeface;
        }

        /**
         * Returns the value it stored, so a caller can cache and use the font in one expression.
         */
        public static Typeface setBlackTypeface(Typeface blackTypeface) {
            RobotoTypefaces.blackTypeface = blackTypeface;
            return blackTypeface;
        }

        public static Typeface getRegularTypeface() {
            return regularTypeface;
        }

        public static Typeface setRegularTypeface(Typeface regularTypeface) {
            RobotoTypefaces.regularTypeface = regularTypeface;
            return regularTypeface;
        }

    }

}
