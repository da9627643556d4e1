// Stand-in for Firebase (outside code, not available here): only the members this app calls.
package com.google.firebase.messaging;

import android.content.Intent;

/** A service that handles each intent it is given. */
public abstract class EnhancedIntentService {
    public static final String h = "EnhancedIntentService";

    /** Handles one intent. */
    public abstract void c(Intent intent);
}
