// Stand-in for a shrunk internal of kotlinx.serialization (no real jar holds this name): members the app calls.
package kotlinx.serialization.descriptors;

/** A serial descriptor. */
public interface e_2 {
    String getSerialName();

    i_2 getKind();

    int getElementsCount();

    String getElementName(int index);
}
