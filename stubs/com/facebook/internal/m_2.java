// Stand-in for the Facebook SDK (outside code, not available here): only the members this app calls.
package com.facebook.internal;

/** The fetched app settings per app id. */
public final class m_2 {
    /** Told when the settings are there. */
    public interface b_2 {
        void onSuccess();
    }

    /** The settings fetched for the app: nothing is fetched without the network, so none. */
    public static l_2 h(String applicationId, boolean forceRequery) {
        return null;
    }
}
