// Stand-in for a shrunk internal of the OMID ad-measurement SDK (no real jar holds this name): members the app calls.
package ib;

/** The device volume observer; a is the last volume seen, from 0 to 1. */
public final class e_2 {
    private static final e_2 INSTANCE = new e_2();
    public float a;

    public static e_2 a() {
        return INSTANCE;
    }
}
