// Stand-in for the Facebook SDK (outside code, not available here): only the members this app calls.
package com.facebook;

import java.util.Date;

public final class AccessToken {
    /** Default expiry of a token: never. */
    public static final Date n = new Date(Long.MAX_VALUE);

    public static final class b_2 {
        /** The current token: nobody signs in here, so there is none. */
        public static AccessToken b() {
            return null;
        }
    }
}
