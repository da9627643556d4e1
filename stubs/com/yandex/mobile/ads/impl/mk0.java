// Stand-in for the Yandex mobile ads SDK (outside code, not available here): only the members this app calls.
package com.yandex.mobile.ads.impl;

import android.content.Context;

public class mk0 {
    public static void a(mk0 target, Context context, qn value) {
    }
}
