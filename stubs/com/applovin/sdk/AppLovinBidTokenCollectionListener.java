// Stand-in for the AppLovin ads SDK (outside code, not available here): only the members this app calls.
package com.applovin.sdk;

public interface AppLovinBidTokenCollectionListener {
    void onBidTokenCollectionFailed(String error);
}
