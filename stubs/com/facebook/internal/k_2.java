// Stand-in for the Facebook SDK (outside code, not available here): only the members this app calls.
package com.facebook.internal;

/** Gatekeepers fetched for the app. */
public final class k_2 {
    /** A gatekeeper's value: none are fetched without the network, so the default holds. */
    public static boolean b(String name, String applicationId, boolean defaultValue) {
        return defaultValue;
    }
}
