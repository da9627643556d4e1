package app.analytics;

import android.os.Bundle;

/** Receives an analytics event bundle. */
public interface BundleListener {
    void onBundle(Bundle bundle);
}
