/*
 * A Glide listener that watches load results without consuming them. Both callbacks return false,
 * so Glide still does its default work of setting the resource or running the error path.
 */
package app.activity;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Sets the loop count to 1 on {@code GifDrawable}s; other drawables are left as they are. */
public final class GifLoopRequestListener implements RequestListener<Drawable> {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Static bitmaps and other drawables pass through unchanged.
        if (!(resource instanceof GifDrawable)) {
            return false;
        }
        ((GifDrawable) resource).setLoopCount(1);
        // The drawable was changed in place, and false still lets Glide display it.
        return false;
    }
}
