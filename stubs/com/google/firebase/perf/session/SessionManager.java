// Stand-in for Firebase (outside code, not available here): only the members this app calls.
package com.google.firebase.perf.session;

import android.content.Context;

/** Holds the current performance session. */
public final class SessionManager {
    public Context appContext;
    public PerfSession perfSession = new PerfSession();

    /** Sets the app context and the session that is now current. */
    public static void b(SessionManager manager, Context context, PerfSession session) {
        manager.appContext = context;
        manager.perfSession = session;
    }
}
