// Stand-in for the AppLovin ads SDK (outside code, not available here): only the members this app calls.
package com.applovin.impl.sdk;

public class i_2 {
    public static void a(i_2 target, String url) {
    }
}
