// Stand-in for an analytics SDK's event bundle receiver (the SDK branch of MultiListener).
package app.analytics;

import android.os.Bundle;

/** Receives an analytics event bundle. */
public interface BundleListener {
    void onBundle(Bundle bundle);
}
