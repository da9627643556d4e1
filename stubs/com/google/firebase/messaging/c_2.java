// Stand-in for Firebase (outside code, not available here): only the members this app calls.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The connection to the messaging service. */
public final class c_2 {
    /** A pending bind request; b completes once the intent was handled. */
    public static final class a_2 {
        public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();
    }
}
