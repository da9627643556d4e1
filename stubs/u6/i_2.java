// Stand-in for a shrunk internal of Google Datatransport (no real jar holds this name): members the app calls.
package u6;

/** A transport factory. */
public interface i_2 {
    Transport a(String name, c_2 encoding, transforms.Transformer transformer);

    interface Transport {
        void a(a_2 event, Callback callback);
    }

    /** Told when an event was stored (null) or failed. */
    interface Callback {
    }
}
