// Stand-in for kotlinx.serialization's JsonNull (library internals, not available here): only the members this app calls.
package json;

public final class JsonNullValue extends JsonScalar {
    public static final JsonNullValue INSTANCE = new JsonNullValue();

    private JsonNullValue() {
    }

    @Override
    public String content() {
        return "null";
    }

    @Override
    public String toString() {
        return "null";
    }
}
