// Stand-in for the Vungle ads SDK (outside code, not available here): only the members this app calls.
package com.vungle.ads;

public class p_2 {
    public static final class b {
        public static void b(p_2 ad) {
        }

        public static void f(p_2 ad, p1_2 listener) {
        }
    }
}
