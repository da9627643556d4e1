// Stand-in for a shrunk internal of Firebase Performance (no real jar holds this name): members the app calls.
package ea;

import com.google.firebase.perf.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;

/** The memory gauge collector: readings (b) of the app's used heap. */
public final class f_2 {
    public final ConcurrentLinkedQueue<Reading> b = new ConcurrentLinkedQueue<>();

    /** Reads the used heap now, tied to the given time. */
    public Reading c(Timer time) {
        Runtime runtime = Runtime.getRuntime();
        return new Reading(time, (runtime.totalMemory() - runtime.freeMemory()) / 1024);
    }

    public static final class Reading {
        public final Timer a;
        public final long b;

        Reading(Timer time, long usedKb) {
            a = time;
            b = usedKb;
        }
    }
}
