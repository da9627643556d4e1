// Stand-in for Firebase (outside code, not available here): only the members this app calls.
package com.google.firebase.sessions;

import org.json.JSONException;
import org.json.JSONObject;

/** Encodes session events as JSON. */
public final class w_2 {
    public static final w_2 b = new w_2();

    public String a(v_2 event) {
        try {
            return new JSONObject().put("event_type", event.eventType).put("session_id", event.sessionId)
                    .put("timestamp_us", event.timestampUs).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
