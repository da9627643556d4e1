// Stand-in for a shrunk internal of the Mintegral ads SDK (no real jar holds this name): members the app calls.
package l6;

/** The interstitial video listener; the app only hands it to the handler. */
public interface c_2 {
}
