// Stand-in for the AdColony ads SDK (outside code, not available here): only the members this app calls.
package com.adcolony.sdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Buffers log entries in c and sends them through a as one JSON payload. */
public class n3_2 {
    public Sender a;
    public final List<JSONObject> c = new ArrayList<>();
    public String e;

    public interface Sender {
        void a(String payload) throws IOException;
    }

    public String a(String index, List<JSONObject> entries) throws JSONException {
        JSONObject payload = new JSONObject();
        payload.put("index", index);
        payload.put("logs", new JSONArray(entries));
        return payload.toString();
    }
}
