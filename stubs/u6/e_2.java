// Stand-in for a shrunk internal of Google Datatransport (no real jar holds this name): members the app calls.
package u6;

/** An event priority. */
public enum e_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
