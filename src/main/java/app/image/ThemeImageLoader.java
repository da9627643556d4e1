/*
 * Static entry points that all end in one Glide request, with banner_loading as both the
 * placeholder and the error image; loadCover also tags the row view with the theme id.
 */
package app.image;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cat.paint.by.number.colorjoy.R;

/** Loads cover images into image views; a failed load shows banner_loading. */
public final class ThemeImageLoader {
    private ThemeImageLoader() {
    }

    /** A theme cover from the resource server; the row view is tagged with the theme id. */
    public static void loadCover(Activity activity, View root, String id, String url, ImageView cover) {
        // Stored under appa_theme_id, so code that holds the row can read the id back with getTag.
        root.setTag(R.id.appa_theme_id, id);
        into(activity, url, cover);
    }

    /** A picture cover (an asset uri). */
    public static void load(Activity activity, View owner, Uri uri, ImageView cover) {
        // owner is not used; only the uri and the target view matter.
        into(activity, uri, cover);
    }

    private static void into(Activity activity, Object model, ImageView cover) {
        // Glide refuses to start a load for a destroyed activity, so such calls are skipped.
        if (activity.isDestroyed()) return;
        Glide.with(activity).load(model).placeholder(R.drawable.banner_loading).error(R.drawable.banner_loading).into(cover);
    }
}
