// Stand-in for a shrunk internal of the OMID ad-measurement SDK (no real jar holds this name): members the app calls.
package kb;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    public static void c(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // an invalid number is left out
        }
    }
}
