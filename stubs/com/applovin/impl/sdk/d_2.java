// Stand-in for the AppLovin ads SDK (outside code, not available here): only the members this app calls.
package com.applovin.impl.sdk;

public class d_2 {
    public static void a(d_2 d) {
    }
}
