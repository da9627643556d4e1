// Stand-in for the Facebook SDK (outside code, not available here): only the members this app calls.
package com.facebook.appevents;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

/** The app event queue. */
public final class g_2 {
    /** The scheduled flush, if any. */
    public static volatile ScheduledFuture<?> e;
    static final List<Bundle> events = new ArrayList<>();

    static synchronized void add(Bundle event) {
        events.add(event);
    }

    /** Flushes the queue: there is no server to send to here, so the events are dropped. */
    public static synchronized void d(o_2 reason) {
        events.clear();
    }
}
