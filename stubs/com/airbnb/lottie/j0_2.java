// Stand-in for a shrunk internal of Lottie (no real jar holds this name): members the app calls.
package com.airbnb.lottie;

import java.util.LinkedHashSet;
import java.util.Set;

/** A task: success listeners (a), failure listeners (b) and its result (d) once set. */
public final class j0_2<T> {
    public final Set<LottieListener<T>> a = new LinkedHashSet<>();
    public final Set<LottieListener<Throwable>> b = new LinkedHashSet<>();
    public volatile Result<T> d;

    /** Tells the failure listeners. */
    public synchronized void c(Throwable error) {
        for (LottieListener<Throwable> listener : new java.util.ArrayList<>(b)) {
            listener.onResult(error);
        }
    }

    /** A value (a) or an error (b). */
    public static final class Result<V> {
        public final V a;
        public final Throwable b;

        public Result(V value, Throwable error) {
            a = value;
            b = error;
        }
    }
}
