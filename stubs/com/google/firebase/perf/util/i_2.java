// Stand-in for Firebase (outside code, not available here): only the members this app calls.
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

/** A rate: so many tokens per time span. */
public final class i_2 {
    public final long tokens;
    public final long time;
    public final TimeUnit unit;

    public i_2(long tokens, long time, TimeUnit unit) {
        this.tokens = tokens;
        this.time = time;
        this.unit = unit;
    }
}
