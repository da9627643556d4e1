// Stand-in for the Yandex mobile ads SDK internals (outside code, not available here): only the members this app calls.
package com.monetization.ads.exo.drm;

public class f_2 {
    public static class a_2 {
        public static void f(a_2 target, f_2 value) {
        }
    }
}
