// Stand-in for a shrunk internal of the Facebook SDK (no real jar holds this name): members the app calls.
package c5;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class n_2 {
    public static Context a() {
        return sdk.FacebookSdk.getApplicationContext();
    }

    /** The app id from the manifest meta-data, or null. */
    public static String b() {
        Context context = a();
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString("com.facebook.sdk.ApplicationId");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
