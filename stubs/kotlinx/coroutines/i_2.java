// Stand-in for a shrunk internal of kotlinx.coroutines (no real jar holds this name): members the app calls.
package kotlinx.coroutines;

/** A cancellable continuation. */
public interface i_2<T> {
    void resumeWith(Object result);

    /** Cancels it; true if it was still active. */
    boolean l(Throwable cause);
}
