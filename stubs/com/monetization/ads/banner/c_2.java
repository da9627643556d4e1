// Stand-in for the Yandex mobile ads SDK internals (outside code, not available here): only the members this app calls.
package com.monetization.ads.banner;

import com.monetization.ads.common.AdImpressionData;

public class c_2 {
    public static void a(c_2 banner, AdImpressionData data) {
    }
}
