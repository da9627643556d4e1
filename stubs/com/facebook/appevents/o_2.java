// Stand-in for the Facebook SDK (outside code, not available here): only the members this app calls.
package com.facebook.appevents;

/** Why a flush happens. */
public enum o_2 {
    EXPLICIT, TIMER
}
