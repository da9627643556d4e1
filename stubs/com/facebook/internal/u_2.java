// Stand-in for the Facebook SDK (outside code, not available here): only the members this app calls.
package com.facebook.internal;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/** Profile manager state: listeners waiting for a profile fetch and whether one is running. */
public final class u_2 {
    public interface e_2 {
        void a(boolean success);
    }

    public static final ConcurrentLinkedQueue<e_2> c = new ConcurrentLinkedQueue<>();
    public static final AtomicBoolean d = new AtomicBoolean(false);
}
