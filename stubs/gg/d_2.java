// Stand-in for a shrunk internal of the Kotlin standard library (no real jar holds this name): members the app calls.
package gg;

import java.util.concurrent.TimeUnit;

/** A duration unit; a is the matching TimeUnit. */
public enum d_2 {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS);

    public final TimeUnit a;

    d_2(TimeUnit unit) {
        a = unit;
    }
}
