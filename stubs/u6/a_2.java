// Stand-in for a shrunk internal of Google Datatransport (no real jar holds this name): members the app calls.
package u6;

/** An event: payload (a), priority (b) and product data (c, may be null). */
public final class a_2 {
    public final Object a;
    public final e_2 b;
    public final Object c;

    public a_2(Object payload, e_2 priority, Object productData) {
        a = payload;
        b = priority;
        c = productData;
    }
}
