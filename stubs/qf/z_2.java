// Stand-in for a shrunk internal of the Kotlin standard library (no real jar holds this name): members the app calls.
package qf;

/** The unit value. */
public final class z_2 {
    public static final z_2 a = new z_2();
}
