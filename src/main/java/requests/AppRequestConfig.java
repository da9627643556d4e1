/*
 * Captures the application context, so no activity is kept alive, and the version name, which is
 * empty when the lookup fails.
 */
package requests;

import android.content.Context;

/** What remote requests need to know about the app: its context and version. */
public final class AppRequestConfig {
    public final Context context;
    public final String versionName;

    public AppRequestConfig(Context context) {
        this.context = context.getApplicationContext();
        this.versionName = util.Analytics.getVersionName(context);
    }
}
