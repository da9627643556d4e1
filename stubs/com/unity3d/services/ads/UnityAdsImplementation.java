// Stand-in for the Unity Ads SDK (outside code, not available here): only the members this app calls.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsTokenListener;

public class UnityAdsImplementation {
    /** No token until the SDK has initialized, which never happens here. */
    public static void a(IUnityAdsTokenListener listener) {
        listener.onUnityAdsTokenReady(null);
    }
}
