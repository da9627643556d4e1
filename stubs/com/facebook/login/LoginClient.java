// Stand-in for the Facebook SDK (outside code, not available here): only the members this app calls.
package com.facebook.login;

public class LoginClient {
    /** A login request. */
    public static class Request {
    }

    /** Marker for objects the login client hands results to. */
    public interface c_2 {
    }
}
