// Stand-in for a shrunk internal of kotlinx.serialization.json (no real jar holds this name): members the app calls.
package ng;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/** A JSON object: a read-only view of its entries. */
public final class x_2 extends AbstractMap<String, h_2> implements h_2 {
    private final Map<String, h_2> content;

    public x_2(Map<String, h_2> content) {
        this.content = content;
    }

    @Override
    public Set<Entry<String, h_2>> entrySet() {
        return java.util.Collections.unmodifiableMap(content).entrySet();
    }
}
