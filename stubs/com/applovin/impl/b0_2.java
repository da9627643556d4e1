// Stand-in for the AppLovin ads SDK (outside code, not available here): only the members this app calls.
package com.applovin.impl;

import com.applovin.impl.sdk.j_2;
import com.applovin.mediation.MaxDebuggerWaterfallSegmentsActivity;

public final class b0_2 {
    public static void b(z_2 a, lb_2 b, j_2 sdk, MaxDebuggerWaterfallSegmentsActivity activity) {
    }
}
