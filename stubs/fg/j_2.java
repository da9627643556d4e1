// Stand-in for a shrunk internal of the Kotlin standard library (no real jar holds this name): members the app calls.
package fg;

/** A property reference. */
public interface j_2<V> {
    String getName();
}
