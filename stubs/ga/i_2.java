// Stand-in for a shrunk internal of Firebase Performance (no real jar holds this name): members the app calls.
package ga;

/** A performance metric: a network request (a) and the app state (b). */
public final class i_2 {
    public final h_2 a;
    public final d_2 b;

    i_2(h_2 network, d_2 state) {
        a = network;
        b = state;
    }

    public static Builder n() {
        return new Builder();
    }

    public static final class Builder {
        private h_2 network;

        public Builder j(h_2 metric) {
            network = metric;
            return this;
        }

        public i_2 build(d_2 state) {
            return new i_2(network, state);
        }
    }
}
