// Stand-in for the AdMob Unity mediation adapter (outside code, not available here): only the members this app calls.
package com.google.ads.mediation.unity;

import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;

public class UnityMediationAdapter {
    /** Hands the Unity bidding token on as the signal. */
    public static void a(SignalCallbacks callbacks, String token) {
        callbacks.onSuccess(token);
    }
}
