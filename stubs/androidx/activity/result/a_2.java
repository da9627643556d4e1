// Stand-in for a shrunk internal of androidx.activity (no real jar holds this name): members the app calls.
package androidx.activity.result;

/** The result callback under its shrunk name; it is the real ActivityResultCallback. */
public interface a_2<O> extends ActivityResultCallback<O> {
}
