// Stand-in for the Vungle ads SDK (outside code, not available here): only the members this app calls.
package com.vungle.ads.internal.presenter;

public class f_2 {
    public static void h(f_2 presenter) {
    }
}
