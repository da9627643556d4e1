// Stand-in for the Vungle ads SDK (outside code, not available here): only the members this app calls.
package com.vungle.ads.internal.util;

public class g_2 {
    public static void a(String value, g_2 target, Object callback) {
    }
}
