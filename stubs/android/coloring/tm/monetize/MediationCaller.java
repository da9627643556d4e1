// Stand-in for the maker's ad mediation library (outside code, not available here): the ad listener callers extend.
package android.coloring.tm.monetize;

/** Listener for one ad request; every callback is optional. */
public class MediationCaller {
    public void onAdLoaded(String key) {
    }

    public void onAdError(int code, String msg) {
    }

    public void onAdImpression(String networkName) {
    }

    /** type 1: the ad ran to its end (reward earned). */
    public void onAdClosed(String key, int type) {
    }
}
