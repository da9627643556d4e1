// Stand-in for the Facebook SDK's application context access (outside code, not available here): only the members this app calls.
package sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class SdkContext {
    public static Context getApplicationContext() {
        return FacebookSdk.getApplicationContext();
    }

    /** The app id from the manifest's com.facebook.sdk.ApplicationId meta-data, or null. */
    public static String getApplicationId() {
        Context c = getApplicationContext();
        try {
            ApplicationInfo info = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("com.facebook.sdk.ApplicationId");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
