// Stand-in for a shrunk internal of kotlinx.serialization (no real jar holds this name): members the app calls.
package kotlinx.serialization.descriptors;

/** A serial kind. */
public abstract class i_2 {
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
