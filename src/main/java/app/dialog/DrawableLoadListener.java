/*
 * Passed to Glide as the icon-load listener; both callbacks have empty bodies, so success or
 * failure changes nothing beyond Glide's own placeholder and error handling.
 */
package app.dialog;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.listener.ImageLoadListener;
import com.bumptech.glide.load.engine.GlideException;

public final class DrawableLoadListener implements ImageLoadListener<Drawable> {
    @Override
    public final void onLoadFailed(@Nullable GlideException exc) {
    }

    @Override
    public final void onResourceReady(Object resource) {
    }
}
