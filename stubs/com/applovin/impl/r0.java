// Stand-in for the AppLovin ads SDK (outside code, not available here): only the members this app calls.
package com.applovin.impl;

public final class r0 {
    public static void f0(s0_2.a_2 listener, f9_2 a, q5_2 adapter, s0_2 result) {
    }
}
