// Stand-in for a shrunk internal of androidx.core (no real jar holds this name): members the app calls.
package k0;

/** A consumer. */
public interface a_2 {
}
