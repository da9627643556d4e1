// Stand-in for kotlinx.serialization's JsonElement (library internals, not available here).
package json;

public abstract class JsonNode {
}
