// Stand-in for Firebase (outside code, not available here): only the members this app calls.
package com.google.firebase.sessions.settings;

import kotlin.coroutines.Continuation;

/** A source of session settings; each value is null when the source has none. */
public interface i_2 {
    /** Whether sessions are enabled. */
    Boolean a();

    /** The session restart timeout. */
    gg.b_2 d();

    /** The sampling rate. */
    Double e();

    /** Updates the settings (a suspend function). */
    Object g(Continuation<? super Object> continuation);
}
