// Stand-in for the AdColony ads SDK (outside code, not available here): only the members this app calls.
package com.adcolony.sdk;

/** The SDK controller. */
public class b0_2 {
    private static final b0_2 INSTANCE = new b0_2();
    private final q1_2 scheduler = new q1_2();

    public static b0_2 d() {
        return INSTANCE;
    }

    public q1_2 o() {
        return scheduler;
    }
}
