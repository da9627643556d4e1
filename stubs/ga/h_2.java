// Stand-in for a shrunk internal of Firebase Performance (no real jar holds this name): members the app calls.
package ga;

/** A network request metric; the app only passes it on. */
public final class h_2 {
}
