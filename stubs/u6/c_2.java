// Stand-in for a shrunk internal of Google Datatransport (no real jar holds this name): members the app calls.
package u6;

/** A payload encoding by name. */
public final class c_2 {
    public final String a;

    public c_2(String name) {
        a = name;
    }
}
