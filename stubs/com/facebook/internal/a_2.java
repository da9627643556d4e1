// Stand-in for the Facebook SDK (outside code, not available here): only the members this app calls.
package com.facebook.internal;

import android.content.Context;

/** Attribution identifiers of the device. */
public final class a_2 {
    /** Whether ad tracking is limited. */
    public boolean e;

    /** The advertising id: no advertising id service exists here, so none. */
    public String a() {
        return null;
    }

    public static final class a_3 {
        public static a_2 a(Context context) {
            return new a_2();
        }
    }
}
