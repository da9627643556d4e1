// Stand-in for the Yandex mobile ads SDK internals (outside code, not available here): only the members this app calls.
package com.monetization.ads.exo.offline;

import com.yandex.mobile.ads.impl.y41;

public class c_2 {
    public static void a(c_2 target, y41 value, int state) {
    }
}
