// Stand-in for the Vungle ads SDK (outside code, not available here): only the members this app calls.
package com.vungle.ads;

import android.view.View;

public class p0_2 {
    public static void c(p0_2 ad, View view) {
    }

    public static void d(p0_2 ad, View view) {
    }

    public static final class b {
        public static void f(p0_2 ad) {
        }

        public static void c(p0_2 ad, p1_2 listener) {
        }
    }
}
