// Stand-in for the AppLovin ads SDK (outside code, not available here): only the members this app calls.
package com.applovin.impl.sdk;

public class o_2 {
    public static void b(o_2 target, long value) {
    }
}
