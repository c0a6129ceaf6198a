/*
 * Checks that the two custom text views choose their typefaces when they are constructed. The
 * Roboto view picks its typeface from the robotoFormat attribute, and the icon-font view uses its
 * static typeface field. Each test builds views on the Robolectric application context and
 * compares typefaces by identity.
 */
package com.lorsaren.font;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;

import org.robolectric.RuntimeEnvironment;

import com.lorsaren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * When format is null, the attribute set stays empty, so the view is built as if robotoFormat
     * were never declared.
     */
    private RobotoTextView roboto(String format) {
        Robolectric.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        if (format != null) {
            builder.addAttribute(R.attr.robotoFormat, format);
        }
        AttributeSet attrs = builder.build();
        return new RobotoTextView(context, attrs);
    }

    @Test
    public void robotoFormatZeroIsBlackOtherwiseRegular() {
        RobotoTextView black = roboto("0");
        RobotoTextView regular = roboto("2");
        RobotoTextView unset = roboto(null);

        assertNotNull(RobotoTextView.RobotoTypefaces.getBlackTypeface());
        assertNotNull(RobotoTextView.RobotoTypefaces.getRegularTypeface());
        // assertSame needs the very instance the shared getter returns, not an equal one. Only "0"
        // gives black; "2" and an absent attribute both give regular.
        assertSame(RobotoTextView.RobotoTypefaces.getBlackTypeface(), black.getTypeface());
        assertSame(RobotoTextView.RobotoTypefaces.getRegularTypeface(), regular.getTypeface());
        assertSame(RobotoTextView.RobotoTypefaces.getRegularTypeface(), unset.getTypeface());
    }

    @Test
    public void iconFontViewLoadsItsAsset() {
        MaterialDesignFontawesome view = new MaterialDesignFontawesome(context, null);

        assertNotNull(MaterialDesignFontawesome.typeface);
        assertSame(MaterialDesignFontawesome.typeface, view.getTypeface());
    }
}
