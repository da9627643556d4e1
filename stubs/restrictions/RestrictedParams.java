// Stand-in for the Facebook SDK restrictive-parameter table (outside code, not available here): only the members this app calls.
package restrictions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class RestrictedParams {
    // event name -> its restriction object
    private static final Map<String, JSONObject> params = new HashMap<>();

    public static Map<String, JSONObject> getParams() {
        return params;
    }

    public static final class Parser {
        public static void parse(JSONObject json) throws JSONException {
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String event = it.next();
                params.put(event, json.getJSONObject(event));
            }
        }
    }
}
