/*
 * Reduces Glide's full RequestListener callbacks to two short ones. The defaults drop the model,
 * target and data-source details and pass on only the resource or the exception.
 */
package app.listener;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** A Glide request listener that only needs the loaded resource or the failure. */
public interface ImageLoadListener<R> extends RequestListener<R> {
    void onResourceReady(Object resource);

    void onLoadFailed(@Nullable GlideException e);

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false after the short callback lets Glide still deliver the resource to the
        // target.
        onResourceReady(resource);
        return false;
    }

    @Override
    default boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        onLoadFailed(e);
        return false;
    }
}
