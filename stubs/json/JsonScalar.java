// Stand-in for kotlinx.serialization's JsonPrimitive (library internals, not available here): only the members this app calls.
package json;

public abstract class JsonScalar extends JsonNode {
    public abstract String content();
}
