// Stand-in for the Mintegral ads SDK (outside code, not available here): only the members this app calls.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

public class MBNewInterstitialHandler {
    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
    }

    /**
     * No-op here; Mintegral's load fetches an ad.
     */
    public void load() {
    }

    public void setInterstitialVideoListener(Object listener) {
    }
}
