// Stand-in for Firebase (outside code, not available here): only the members this app calls.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

/** A set of remote config values. */
public final class b_2 {
    public final JSONObject configs;

    public b_2(JSONObject configs) {
        this.configs = configs;
    }
}
