// Stand-in for the AdColony ads SDK (outside code, not available here): only the members this app calls.
package com.adcolony.sdk;

import java.util.concurrent.Future;

/** Session scheduler; i is the pending future. */
public class q1_2 {
    public Future<?> i;
}
