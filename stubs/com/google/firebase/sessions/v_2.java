// Stand-in for Firebase (outside code, not available here): only the members this app calls.
package com.google.firebase.sessions;

/** A session event. */
public final class v_2 {
    public final String eventType;
    public final String sessionId;
    public final long timestampUs;

    public v_2(String eventType, String sessionId, long timestampUs) {
        this.eventType = eventType;
        this.sessionId = sessionId;
        this.timestampUs = timestampUs;
    }
}
