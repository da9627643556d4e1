// Stand-in for Firebase (outside code, not available here): only the members this app calls.
package com.google.firebase.perf;

import app.components.DependencyContainer;
import com.google.firebase.perf.session.SessionManager;

/** Provides the performance component. */
public final class FirebasePerfRegistrar {
    private static final SessionManager sessions = new SessionManager();

    /** The component: the one session manager of the process. */
    public static Object a(DependencyContainer container) {
        return sessions;
    }
}
