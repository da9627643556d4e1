// Stand-in for the Vungle ads SDK (outside code, not available here): only the members this app calls.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

public class a_2 {
    public static void a(a_2 platform, Object task) {
    }

    public static void b(a_2 platform, AppSetIdInfo info) {
    }
}
