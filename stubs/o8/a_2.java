// Stand-in for a shrunk internal of Firebase common (no real jar holds this name): members the app calls.
package o8;

import android.os.StrictMode;

/** A thread factory's settings: thread priority (c) and StrictMode policy (d, may be null). */
public final class a_2 {
    public final int c;
    public final StrictMode.ThreadPolicy d;

    public a_2(int priority, StrictMode.ThreadPolicy policy) {
        c = priority;
        d = policy;
    }
}
