// Stand-in for a shrunk internal of the Kotlin standard library (no real jar holds this name): members the app calls.
package gg;

/** A duration; a is its length in nanoseconds. */
public final class b_2 {
    public final long a;

    public b_2(long nanos) {
        a = nanos;
    }
}
