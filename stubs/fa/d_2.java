// Stand-in for a shrunk internal of Firebase Performance (no real jar holds this name): members the app calls.
package fa;

import java.util.ArrayList;
import java.util.List;

/** The transport manager: metrics it has sent (a). */
public final class d_2 {
    public final List<ga.i_2> a = new ArrayList<>();

    /** Builds the metric with the app state and sends it. */
    public void d(ga.i_2.Builder builder, ga.d_2 state) {
        ga.i_2 metric = builder.build(state);
        // Only kept here; Firebase Performance sends it.
        synchronized (a) {
            a.add(metric);
        }
    }
}
