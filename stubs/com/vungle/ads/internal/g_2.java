// Stand-in for the Vungle ads SDK (outside code, not available here): only the members this app calls.
package com.vungle.ads.internal;

import com.vungle.ads.f0;

public class g_2 {
    public static void d(g_2 target, f0 error) {
    }
}
