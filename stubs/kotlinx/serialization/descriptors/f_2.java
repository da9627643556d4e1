// Stand-in for a shrunk internal of kotlinx.serialization (no real jar holds this name): members the app calls.
package kotlinx.serialization.descriptors;

import java.util.ArrayList;
import java.util.List;

/** A built descriptor: what the builder held, with its kind and type parameters. */
public final class f_2 implements e_2 {
    private final String serialName;
    private final i_2 kind;
    private final int elementsCount;
    public final List<e_2> a;
    private final List<String> names;

    public f_2(String serialName, i_2 kind, int elementsCount, List<? extends e_2> typeParameters, a_2 builder) {
        this.serialName = serialName;
        this.kind = kind;
        this.elementsCount = elementsCount;
        a = new ArrayList<>(typeParameters);
        names = new ArrayList<>(builder.b);
    }

    public String getSerialName() {
        return serialName;
    }

    public i_2 getKind() {
        return kind;
    }

    public int getElementsCount() {
        return elementsCount;
    }

    public String getElementName(int index) {
        return names.get(index);
    }
}
