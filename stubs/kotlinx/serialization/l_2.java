// Stand-in for a shrunk internal of kotlinx.serialization (no real jar holds this name): members the app calls.
package kotlinx.serialization;

/** A serialization strategy; the app only passes it on. */
public interface l_2 {
}
