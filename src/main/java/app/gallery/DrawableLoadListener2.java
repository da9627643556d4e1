/*
 * Receives Glide drawable load callbacks but does nothing with them: the ready resource is cast
 * and dropped, and failures are ignored.
 */
package app.gallery;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import com.bumptech.glide.load.engine.GlideException;
import app.listener.ImageLoadListener;

public final class DrawableLoadListener2 implements ImageLoadListener<Drawable> {
    @Override
    public final void onResourceReady(Object obj) {
        Drawable drawable = (Drawable) obj;
    }

    @Override
    public final void onLoadFailed(@Nullable GlideException loadException) {
    }
}
