// Stand-in for a shrunk internal of the Kotlin standard library (no real jar holds this name): members the app calls.
package ng;

public final class r_2 {
    /** A failed Result holding the exception. */
    public static Object d(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
