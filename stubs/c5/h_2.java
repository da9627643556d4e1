// Stand-in for a shrunk internal of the Facebook SDK (no real jar holds this name): members the app calls.
package c5;

/** The SDK's exception. */
public class h_2 extends sdk.SdkException {
    public h_2(String message) {
        super(message);
    }
}
