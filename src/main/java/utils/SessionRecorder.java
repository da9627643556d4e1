/*
 * Uses elapsedRealtime, which keeps counting in deep sleep and ignores clock changes. Seconds are
 * truncated, so 2999 ms logs 2. The first span starts when the instance is created, and
 * synchronized keeps two flushes from reporting one span twice.
 */
package utils;

import android.os.SystemClock;

import util.Analytics;

/** Times the painting session: flush logs the seconds since the last flush and starts a new span. */
public final class SessionRecorder {
    public static final SessionRecorder instance = new SessionRecorder();
    private long start = SystemClock.elapsedRealtime();

    public synchronized void flush() {
        long now = SystemClock.elapsedRealtime();
        Analytics.logEvent("session_time", (now - start) / 1000);
        start = now;
    }
}
