package app.dialog;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.imageload.ImageListener;
import app.loading.LoadException;

/**
 * Load listener for the icon in AppInstallDialog. Failure and success both return without further
 * work.
 */
public final class DrawableLoadListener implements ImageListener<Drawable> {
    @Override
    public final void onFailed(@Nullable LoadException exc) {
    }

    @Override
    public final void onReady(Object obj) {
        Drawable drawable = (Drawable) obj;
    }
}
