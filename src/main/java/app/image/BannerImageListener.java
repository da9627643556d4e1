/*
 * Glide request listener for banner loads that logs the URL when a load fails and changes nothing
 * else.
 */
package app.image;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Watches a banner image load; a failure is only logged (the error drawable shows). */
public final class BannerImageListener implements RequestListener<Object> {
    public final String url;
    public final Context context;

    public BannerImageListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        Log.w("banner", "banner load failed: " + url);
        // Returning false lets Glide go on with its normal failure handling, which shows the
        // request's error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        // false lets Glide put the loaded resource on the target as usual.
        return false;
    }
}
