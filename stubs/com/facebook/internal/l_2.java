// Stand-in for the Facebook SDK (outside code, not available here): only the members this app calls.
package com.facebook.internal;

/** Settings fetched for the app. */
public final class l_2 {
    /** The restrictive data filter parameters as JSON, or null. */
    public String k;
}
