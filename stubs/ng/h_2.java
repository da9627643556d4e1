// Stand-in for a shrunk internal of kotlinx.serialization.json (no real jar holds this name): members the app calls.
package ng;

/** A JSON element. */
public interface h_2 {
}
