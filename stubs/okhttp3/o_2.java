// Stand-in for a shrunk internal of OkHttp (no real jar holds this name): members the app calls.
package okhttp3;

/** The event listener; b_2 is its factory type, which the app only implements as a marker. */
public abstract class o_2 {
    public interface b_2 {
    }
}
