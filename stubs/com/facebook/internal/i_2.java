// Stand-in for the Facebook SDK (outside code, not available here): only the members this app calls.
package com.facebook.internal;

/** Feature checks. */
public final class i_2 {
    /** Told whether a feature is enabled. */
    public interface a_2 {
        void d(boolean enabled);
    }
}
