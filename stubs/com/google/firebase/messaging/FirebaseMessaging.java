// Stand-in for Firebase (outside code, not available here): only the members this app calls.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    /** Whether messaging starts by itself. */
    public static final class AutoInit {
        /**
         * Fixed true here; Firebase reads it from settings.
         */
        private volatile boolean enabled = true;

        public boolean b() {
            return enabled;
        }
    }

    public final AutoInit f = new AutoInit();
}
