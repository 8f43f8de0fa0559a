/*
 * Reads shadow theme attributes and the screen density once, then tints a surface color by
 * elevation. getShadowColor turns elevation into a blend strength, layers the theme shadow color
 * over an opaque copy of the input, adds a faint tint if one is set, and restores the input's
 * alpha.
 */
package app.ui.shadow;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

import com.google.android.material.color.MaterialColors;

import android.content.Context;
import android.graphics.Color;

import foundation.course.R;

/**
 * Theme Style for Shadow
 */
public final class ShadowStyle {

    public final int shadowColor;

    public final int shadowTint;

    public final int shadowRadius;

    public final boolean shadowEnabled;

    public final float density;

    /**
     * round(255 × 0.02) = round(5.1) = 5, the fixed alpha of the tint overlay.
     */
    public static final int SHADOW_ALPHA_LIMIT = (int) Math.round(255 * 0.02d);

    public ShadowStyle(Context context) {
        boolean shadowEnabled = MaterialAttributes.resolveBoolean(context, R.attr.config_shadow_enabled, false);
        int shadowColor = MaterialColors.getColor(context, R.attr.config_shadow_color, Color.TRANSPARENT);
        int shadowTint = MaterialColors.getColor(context, R.attr.config_shadow_tint, Color.TRANSPARENT);
        int shadowRadius = MaterialColors.getColor(context, R.attr.config_shadow_radius, Color.TRANSPARENT);
        float density = context.getResources().getDisplayMetrics().density;
        this.shadowEnabled = shadowEnabled;
        this.shadowColor = shadowColor;
        this.shadowTint = shadowTint;
        this.shadowRadius = shadowRadius;
        this.density = density;
    }

    public final int getShadowColor(float elevation, int currentColor) {
        float intensity = 0;
        // With density 2 and elevation 8 px, elevation / density is 4 dp and log1p(4) ≈ 1.609.
        // That gives 4.5 × 1.609 + 2 ≈ 9.24, so the intensity is about 0.092. Zero or negative
        // density or elevation keeps the intensity at 0.
        if (!(density <= 0) && !(elevation <= 0.0f)) {
            // Map elevation to a logarithmic scale, capped at 1
            float ele = 4.5f * (float) Math.log1p(elevation / density) + 2.0f;
            intensity = Math.min(ele / 100.0f, 1.0f);
        }
        // Extract original alpha
        int originalAlpha = Color.alpha(currentColor);
        int opaqueColor = ColorUtils.setAlphaComponent(currentColor, 255); // Make it fully opaque for blending
        // With intensity 0 the shadow layer adds nothing, so the opaque input color comes back.
        int interpolatedColor = MaterialColors.layer(opaqueColor, shadowColor, intensity);
        int tintedShadow = interpolatedColor;
        // The tint is skipped for flat surfaces and when the theme leaves it transparent.
        if (intensity > 0.0f && shadowTint != Color.TRANSPARENT) {
            tintedShadow = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(shadowTint, SHADOW_ALPHA_LIMIT), tintedShadow);
        }
        // Restore original alpha
        return ColorUtils.setAlphaComponent(tintedShadow, originalAlpha);
    }
}
