// Stand-in for the AppLovin ads SDK (outside code, not available here): only the members this app calls.
package com.applovin.impl.mediation;

import com.applovin.impl.fi;

public class MediationServiceImpl {
    public static void a(MediationServiceImpl service, g_2 ad, fi listener, String value) {
    }
}
