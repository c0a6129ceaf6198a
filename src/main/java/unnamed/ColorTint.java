/*
 * Reads the Material elevation-overlay settings once, at construction, and uses them to tint
 * colors that equal the theme surface color. tintIfMatch is the entry point: it blends the overlay
 * color over the original only when the overlay is enabled and the color matches, and it leaves
 * the color alone otherwise. The blend strength grows logarithmically with the distance converted
 * to density-independent units.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ColorTint {

    public final boolean enabled;
    public final int tintColor;
    public final int targetColor;
    public final float density;

    public ColorTint(Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.tintColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.targetColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }


    // Opacity grows logarithmically with the density-independent distance
    public float opacityFor(float distance) { // 0-1
        if (density <= 0 || distance <= 0) return 0; // safe-guard
        // Example: a distance of 8 at density 2 is 4 units, log1p(4) is about 1.61, times 4.5 plus
        // 2 is about 9.2, so the opacity is about 0.092; the cap of 1 is reached only for very
        // large distances.
        return Math.min(((float) Math.log1p(distance / density) * 4.5f + 2) / 100f, 1);
    }

    public int blendColor(int originalColor, float distance) {
        float ratio = opacityFor(distance);
        // The blend runs on a fully opaque copy and the original alpha is put back afterward, so
        // the tint changes the hue but not the transparency.
        int opaqueColor = ColorUtils.setAlphaComponent(originalColor, 255);
        int alpha = Color.alpha(originalColor);
        return ColorUtils.setAlphaComponent(MaterialColors.layer(opaqueColor, tintColor, ratio), alpha);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final boolean matchesTarget(int color) {
        // Alpha is forced to 255 before comparing, so a translucent surface color still matches;
        // targetColor is compared as resolved, including its own alpha.
        return ColorUtils.setAlphaComponent(color, 255) == targetColor;
    }

    public int tintIfMatch(int originalColor, float distance) {
        return isEnabled() && matchesTarget(originalColor) ? blendColor(originalColor, distance) : originalColor;
    }
}
