// Stand-in for the Facebook SDK (outside code, not available here): only the members this app calls.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

import sdk.HttpMethod;

public final class GraphRequest {
    public interface Callback {
        void a(Response response);
    }

    /** A Graph API answer; b is its JSON body, null when none came back. */
    public static final class Response {
        public final JSONObject b;

        public Response(JSONObject b) {
            this.b = b;
        }
    }

    private final Callback callback;

    /**
     * Keeps only the callback; Facebook's request also keeps the token, path, parameters and
     * method.
     */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
        this.callback = callback;
    }

    /** Runs the request: the Graph API can't be reached here, so the answer has no body. */
    public Response c() {
        Response response = new Response(null);
        if (callback != null) {
            callback.a(response);
        }
        return response;
    }
}
