// Stand-in for a shrunk internal of Firebase components (no real jar holds this name): members the app calls.
package l9;

/** A provider. */
public interface b_2<T> {
    T get();
}
