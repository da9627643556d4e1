// Stand-in for the Yandex mobile ads SDK (outside code, not available here): only the members this app calls.
package com.yandex.mobile.ads.common;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, InitializationListener listener) {
        // Calls back at once; the real SDK initializes before calling back.
        listener.onInitializationCompleted();
    }
}
