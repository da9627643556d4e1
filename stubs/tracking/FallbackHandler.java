// Stand-in for an analytics SDK's fallback hook (outside code, not available here): only the members this app calls.
package tracking;

public final class FallbackHandler {
    // Nothing to report when the flow falls back: the screen stays as it is.
    public static void handle() {
    }
}
