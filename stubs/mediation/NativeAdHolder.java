// Stand-in for an ad mediation native-ad holder (outside code, not available here): only the members this app calls.
package mediation;

public class NativeAdHolder {
    public AdCallback adCallback;

    public interface AdCallback {
        void onVideoComplete();
    }
}
