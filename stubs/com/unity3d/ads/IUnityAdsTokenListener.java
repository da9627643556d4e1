// Stand-in for the Unity Ads SDK (outside code, not available here): only the members this app calls.
package com.unity3d.ads;

public interface IUnityAdsTokenListener {
    void onUnityAdsTokenReady(String token);
}
