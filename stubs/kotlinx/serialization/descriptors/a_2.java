// Stand-in for a shrunk internal of kotlinx.serialization (no real jar holds this name): members the app calls.
package kotlinx.serialization.descriptors;

import java.util.ArrayList;
import java.util.List;

/** The class descriptor builder: serial name (a) and element names (b). */
public final class a_2 {
    public final String a;
    public final List<String> b = new ArrayList<>();

    public a_2(String serialName) {
        a = serialName;
    }

    /** Adds an element; each name once. */
    public void a(String elementName, e_2 descriptor) {
        if (b.contains(elementName)) {
            throw new IllegalArgumentException("Element with name '" + elementName + "' is already registered in " + a);
        }
        b.add(elementName);
    }
}
