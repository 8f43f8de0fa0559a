package app.activity;

import android.graphics.drawable.Drawable;

/** Sets {@code g} to 1 on {@code i1.c_2} drawables; other drawables are left as they are. */
public final class GifLoopRequestListener implements com.bumptech.glide.request.e_2<Drawable> {

    @Override
    public final void a(Drawable resource) {
        Drawable errorDrawable = resource;
        // instanceof is false for null, so a null drawable also returns without change.
        if (!(errorDrawable instanceof i1.c_2)) {
            return;
        }
        ((i1.c_2) errorDrawable).g = 1;
    }
}
