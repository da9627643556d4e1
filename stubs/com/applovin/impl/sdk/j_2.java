// Stand-in for the AppLovin ads SDK (outside code, not available here): only the members this app calls.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinSdk;

public class j_2 {
    public static void b(j_2 sdk, String ad) {
    }

    public static void n(j_2 sdk, AppLovinSdk.SdkInitializationListener listener) {
        listener.onSdkInitialized(null);
    }

    public static void j(j_2 sdk) {
    }
}
