// Stand-in for the Facebook SDK (outside code, not available here): only the members this app calls.
package com.facebook.appevents;

/** When queued app events are flushed. */
public enum i_2 {
    AUTO, EXPLICIT_ONLY
}
