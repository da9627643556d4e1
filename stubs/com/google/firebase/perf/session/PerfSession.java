// Stand-in for Firebase (outside code, not available here): only the members this app calls.
package com.google.firebase.perf.session;

import java.util.UUID;

/** A performance session. */
public final class PerfSession {
    public final String sessionId = UUID.randomUUID().toString().replace("-", "");

    /** The session as attached to a trace: its id. */
    public String d() {
        return sessionId;
    }
}
