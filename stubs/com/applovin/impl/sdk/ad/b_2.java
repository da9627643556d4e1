// Stand-in for the AppLovin ads SDK (outside code, not available here): only the members this app calls.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.tl;

public class b_2 {
    public static Object U(b_2 ad, tl value) {
        return value;
    }

    public static Object X(b_2 ad, tl value) {
        return value;
    }
}
