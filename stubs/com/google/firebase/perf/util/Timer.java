// Stand-in for Firebase (outside code, not available here): only the members this app calls.
package com.google.firebase.perf.util;

/** A point in time: wall clock and monotonic clock, in microseconds. */
public final class Timer {
    /** Wall clock time in microseconds. */
    public final long b;
    final long highResMicros;

    public Timer() {
        b = System.currentTimeMillis() * 1000;
        highResMicros = System.nanoTime() / 1000;
    }

    /** Microseconds from this time to end. */
    public long e(Timer end) {
        return end.highResMicros - highResMicros;
    }
}
