// Stand-in for the AppLovin ads SDK (outside code, not available here): only the members this app calls.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinBidTokenCollectionListener;

public class k_2 {
    public static void a(k_2 target, AppLovinBidTokenCollectionListener listener) {
        listener.onBidTokenCollectionFailed("SDK not initialized");
    }
}
