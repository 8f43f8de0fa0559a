// Stand-in for the platform's blend-mode colour filter helper (API 29+).
package graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.drawable.Drawable;

public final class ColorFilterUtil {

    public static void setColorFilter(int color, BlendMode mode, Drawable drawable) {
        drawable.setColorFilter(new BlendModeColorFilter(color, mode));
    }
}
