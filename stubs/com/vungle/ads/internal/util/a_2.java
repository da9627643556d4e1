// Stand-in for the Vungle ads SDK (outside code, not available here): only the members this app calls.
package com.vungle.ads.internal.util;

public class a_2 {
    public static void a(a_2 target) {
    }
}
