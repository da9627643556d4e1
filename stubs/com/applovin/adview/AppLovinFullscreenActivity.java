// Stand-in for the AppLovin ads SDK (outside code, not available here): only the members this app calls.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
    /** Closes the full-screen ad. */
    public static void a(AppLovinFullscreenActivity activity) {
        activity.finish();
    }
}
