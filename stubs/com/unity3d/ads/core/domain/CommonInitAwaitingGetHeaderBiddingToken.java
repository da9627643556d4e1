// Stand-in for the Unity Ads SDK (outside code, not available here): only the members this app calls.
package com.unity3d.ads.core.domain;

public class CommonInitAwaitingGetHeaderBiddingToken {
    public static void b(CommonInitAwaitingGetHeaderBiddingToken target) {
    }
}
