// Stand-in for the Unity Ads SDK (outside code, not available here): only the members this app calls.
package com.unity3d.services.banners.view;

public class ScarBannerContainer {
    public static void a(ScarBannerContainer container) {
    }
}
