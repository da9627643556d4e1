// Stand-in for a shrunk internal of Firebase Crashlytics (no real jar holds this name): members the app calls.
package he;

/** The app-quality sessions store: a is the current session id. */
public final class b_2 {
    public String a;

    public static void c(b_2 store, String sessionId) {
        store.a = sessionId;
    }
}
