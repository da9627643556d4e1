// Stand-in for the Facebook SDK (outside code, not available here): only the members this app calls.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** The app events logger: events go to the queue in g_2. */
public final class k_2 {
    public static final ScheduledThreadPoolExecutor c = new ScheduledThreadPoolExecutor(1);

    public static final class a_2 {
        /** The flush behaviour: nothing here switches it to explicit-only. */
        public static i_2 b() {
            return i_2.AUTO;
        }
    }

    public k_2(Context context, String applicationId) {
    }

    /** Logs an event. */
    public void d(Bundle parameters, String eventName) {
        Bundle event = parameters == null ? new Bundle() : new Bundle(parameters);
        event.putString("_eventName", eventName);
        g_2.add(event);
    }

    /** Logs an event the SDK sends on its own. */
    public void f(Bundle parameters, String eventName) {
        Bundle event = parameters == null ? new Bundle() : new Bundle(parameters);
        event.putBoolean("_implicitlyLogged", true);
        d(event, eventName);
    }
}
