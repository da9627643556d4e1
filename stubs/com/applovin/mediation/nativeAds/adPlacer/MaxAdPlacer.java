// Stand-in for the AppLovin ads SDK (outside code, not available here): only the members this app calls.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void c(MaxAdPlacer placer) {
    }
}
