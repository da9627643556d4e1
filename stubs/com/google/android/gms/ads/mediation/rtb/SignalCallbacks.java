// Stand-in for the Google Mobile Ads SDK (outside code, not available here): only the members this app calls.
package com.google.android.gms.ads.mediation.rtb;

public interface SignalCallbacks {
    void onSuccess(String signals);
}
