// Stand-in for kotlinx.serialization's JsonLiteral (library internals, not available here): only the members this app calls.
package json;

import org.json.JSONObject;

public class JsonLiteralValue extends JsonScalar {
    public final Object body;
    public final boolean isString;

    public JsonLiteralValue(Object body, boolean isString) {
        this.body = body;
        this.isString = isString;
    }

    @Override
    public String content() {
        return body.toString();
    }

    @Override
    public String toString() {
        return isString ? JSONObject.quote(content()).replace("\\/", "/") : content();
    }
}
