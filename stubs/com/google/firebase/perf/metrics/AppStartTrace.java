// Stand-in for Firebase (outside code, not available here): only the members this app calls.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;

import perfmodel.TraceRecord;

/** Measures app start: r is the first pre-draw, s the first draw, j the class load. */
public final class AppStartTrace {
    public Timer r, s, j;
    /** The experiment trace being filled. */
    public final TraceRecord.Builder g = TraceRecord.newBuilder().setName("_experiment_app_start_ttid");
    /** Whether the app started in the foreground. */
    public boolean x;
    /** How many draws were counted. */
    public int v;
    public PerfSession t = new PerfSession();
    /** The last trace sent. */
    public TraceRecord sent;
    private final Timer start = new Timer();

    /** When the start began. */
    public Timer f() {
        return start;
    }

    /** When the app class loaded. */
    public Timer d() {
        return j;
    }

    /** Sends the trace: there is no transport here, so it is built and kept. */
    public void h(TraceRecord.Builder trace) {
        sent = trace.build();
    }
}
