/*
 * Glide load callback used by MoreAdapter for its banner images: a ready resource is cast to a
 * Drawable, and a failed load does nothing.
 */
package app.gallery;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.listener.ImageLoadListener;
import com.bumptech.glide.load.engine.GlideException;

public final class DrawableLoadListener implements ImageLoadListener<Drawable> {
    @Override
    public final void onResourceReady(Object resource) {
        Drawable drawable = (Drawable)resource;
    }

    @Override
    public final void onLoadFailed(@Nullable GlideException error) {

    }
}
