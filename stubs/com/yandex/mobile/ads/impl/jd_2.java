// Stand-in for the Yandex mobile ads SDK (outside code, not available here): only the members this app calls.
package com.yandex.mobile.ads.impl;

public class jd_2 {
    public static class a_2 {
        public static void e(a_2 target, d00 assets, tq nativeAd) {
        }
    }
}
