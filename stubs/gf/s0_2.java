// Stand-in for a shrunk internal of Firebase Sessions (no real jar holds this name): members the app calls.
package gf;

/** The event logger's schedule callback (kind a); a failed send is dropped, as the SDK does. */
public final class s0_2 implements u6.i_2.Callback {
    public final int a;

    public s0_2(int kind) {
        a = kind;
    }
}
