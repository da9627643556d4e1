// Stand-in for the Facebook SDK (outside code, not available here): only the members this app calls.
package com.facebook.login;

import android.os.Bundle;

/** Login through a custom tab: keeps the outcome of the last completed request. */
public class CustomTabLoginMethodHandler {
    public LoginClient.Request request;
    public Bundle values;
    public Exception error;

    /** Code exchange: the values come back with the token already, so only the request is kept. */
    public void m(LoginClient.Request request, Bundle values) {
        this.request = request;
    }

    /** Completes the request with its values, or with the error. */
    public void r(LoginClient.Request request, Bundle values, Exception error) {
        this.request = request;
        this.values = values;
        this.error = error;
    }
}
